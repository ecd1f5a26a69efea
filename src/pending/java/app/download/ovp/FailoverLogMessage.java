/*
 * Builds a log line on demand from a name and a reason, with kind choosing the format. Kind 0 ends
 * in success, kind 1 ends in failed, and kinds 2 and 3 use the onAdFailoverReason prefix.
 */
package app.download.ovp;

import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate;

import kotlin.reflect.KProperty;

public final class FailoverLogMessage implements p6.a_2 {
	public final int kind;
	public final String name;
	public final String reason;

	public FailoverLogMessage(String name, String reason, int kind) {
		this.kind = kind;
		this.name = name;
		this.reason = reason;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return name + " (" + reason + ") => success";
			case 1:
				return name + " (" + reason + ") => failed";
			case 2:
				KProperty[] kPropertyArr = PrecursorAddonManagerDelegate.delegatedProperties;
				return "onAdFailoverReason " + name + ": " + reason;
			case 3:
				return "onAdFailoverReason " + name + ": " + reason;
			// Any other kind gives the bare form, for example name "a" and reason "b" give "a: b".
			default:
				return name + ": " + reason;
		}
	}
}
