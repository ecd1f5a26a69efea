/*
 * Coroutine body that returns the result of all() on the owner's info DAO. create copies the owner
 * onto a new continuation, and invoke runs that copy once with the unit value.
 */
package app.download.ovp;

import app.core.OfflineDaos;

import com.sky.core.player.sdk.db.OfflineInfoDao;

public final class AllOfflineInfoQuery extends h6.i_2 implements p6.p_2 {
	public final OfflineDaos owner;

	public AllOfflineInfoQuery(OfflineDaos offlineDaos, f6.d_2 continuation) {
		super(2, continuation);
		this.owner = offlineDaos;
	}

	@Override
	public final f6.d_2 create(Object obj, f6.d_2 continuation) {
		return new AllOfflineInfoQuery(this.owner, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The scope argument is cast but not kept, so a repeated call never shares state with an
		// earlier one.
		return ((AllOfflineInfoQuery) create((A6.D_2) obj, (f6.d_2) obj2)).invokeSuspend(b6.y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Y1.f_2.P(result);
		return ((OfflineInfoDao) this.owner.infoDao).all();
	}
}
