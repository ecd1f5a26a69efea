/*
 * Coroutine body that looks up one license by key in the manager held in the owner's primary slot
 * and returns the result of query. create carries both owner and key into the new instance, and
 * invoke runs it once.
 */
package app.download.ovp;

import app.core.TaggedHolder;

import com.comcast.helio.offline.OfflineLicenseManager;

public final class LicenseQuery extends h6.i_2 implements p6.p_2 {
	public final String key;
	public final TaggedHolder owner;

	public LicenseQuery(TaggedHolder taggedHolder, String str, f6.d_2 continuation) {
		super(2, continuation);
		this.owner = taggedHolder;
		this.key = str;
	}

	@Override
	public final f6.d_2 create(Object obj, f6.d_2 continuation) {
		// Dropping the key here would make the new instance query with null.
		return new LicenseQuery(this.owner, this.key, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LicenseQuery) create((A6.D_2) obj, (f6.d_2) obj2)).invokeSuspend(b6.y_2.a);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Y1.f_2.P(result);
		TaggedHolder taggedHolder = this.owner;
		String str = this.key;
		return ((OfflineLicenseManager) taggedHolder.primary).query(str);
	}
}
