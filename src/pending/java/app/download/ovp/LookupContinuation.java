/*
 * Resumption frame for OfflineDaos.lookup. When resumed, it stores the incoming result in value,
 * marks its state, and calls lookup on the owner with itself so the lookup carries on from this
 * frame.
 */
package app.download.ovp;

import app.core.OfflineDaos;

/* Continuation of OfflineDaos.lookup. */
public final class LookupContinuation extends h6.c_2 {
	public Object value;
	public int state;
	public final OfflineDaos owner;
	public OfflineDaos current;

	public LookupContinuation(OfflineDaos offlineDaos, h6.c_2 continuation) {
		super(continuation);
		this.owner = offlineDaos;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.value = result;
		// flags this frame as being resumed
		this.state |= Integer.MIN_VALUE;
		return this.owner.lookup(this);
	}
}
