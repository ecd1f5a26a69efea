/*
 * Coroutine body that releases the license for one key through the manager held in the owner's
 * primary slot. create copies owner and key onto a new continuation, and invoke runs that copy
 * once.
 */
package app.download.ovp;

import app.core.TaggedHolder;

import com.comcast.helio.offline.OfflineLicenseManager;

public final class ReleaseLicense extends h6.i_2 implements p6.p_2 {
	public final String key;
	public final TaggedHolder owner;

	public ReleaseLicense(TaggedHolder taggedHolder, String str, f6.d_2 continuation) {
		super(2, continuation);
		this.owner = taggedHolder;
		this.key = str;
	}

	@Override
	public final f6.d_2 create(Object obj, f6.d_2 continuation) {
		return new ReleaseLicense(this.owner, this.key, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Unlike the query bodies, this ignores what invokeSuspend returns and hands back the unit
		// value itself.
		ReleaseLicense releaseLicense = (ReleaseLicense) create((A6.D_2) obj, (f6.d_2) obj2);
		b6.y_2 unit = b6.y_2.a;
		releaseLicense.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Y1.f_2.P(result);
		TaggedHolder taggedHolder = this.owner;
		String str = this.key;
		((OfflineLicenseManager) taggedHolder.primary).release(str);
		// Release gives no value to pass on, so completion is signalled with unit.
		return b6.y_2.a;
	}
}
