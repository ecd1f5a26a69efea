/*
 * Coroutine body that fetches the record for one key from the owner's info DAO and returns it.
 * create copies both owner and key onto a new continuation, and invoke runs that copy once with
 * the unit value.
 */
package app.download.ovp;

import app.core.OfflineDaos;

import com.sky.core.player.sdk.db.OfflineInfoDao;

public final class OfflineInfoLookup extends h6.i_2 implements p6.p_2 {
	public final String key;
	public final OfflineDaos owner;

	public OfflineInfoLookup(OfflineDaos offlineDaos, String str, f6.d_2 continuation) {
		super(2, continuation);
		this.owner = offlineDaos;
		this.key = str;
	}

	@Override
	public final f6.d_2 create(Object obj, f6.d_2 continuation) {
		return new OfflineInfoLookup(this.owner, this.key, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((OfflineInfoLookup) create((A6.D_2) obj, (f6.d_2) obj2)).invokeSuspend(b6.y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Y1.f_2.P(result);
		// The key is the one given to the constructor, so a copy made by create looks up the same
		// record.
		return ((OfflineInfoDao) this.owner.infoDao).get(this.key);
	}
}
