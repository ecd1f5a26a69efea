/*
 * Coroutine body that asks the license manager in the owner's primary slot for all its licenses
 * and returns whatever all() gives. create copies the owner onto a new continuation, and invoke
 * runs that copy once.
 */
package app.download.ovp;

import app.core.TaggedHolder;

import com.comcast.helio.offline.OfflineLicenseManager;

public final class AllLicensesQuery extends h6.i_2 implements p6.p_2 {
	public final TaggedHolder owner;

	public AllLicensesQuery(TaggedHolder taggedHolder, f6.d_2 continuation) {
		super(2, continuation);
		this.owner = taggedHolder;
	}

	@Override
	public final f6.d_2 create(Object obj, f6.d_2 continuation) {
		return new AllLicensesQuery(this.owner, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The first argument is only cast, never stored, so each call starts from a fresh instance
		// that carries just the owner.
		return ((AllLicensesQuery) create((A6.D_2) obj, (f6.d_2) obj2)).invokeSuspend(b6.y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Y1.f_2.P(result);
		return ((OfflineLicenseManager) this.owner.primary).all();
	}
}
