/*
 * Resumption frame for MultiHolder.setStopReasons. When resumed, it stores the incoming result in
 * value, marks its state, and calls setStopReasons on the owner with itself to continue.
 */
package app.download.ovp;

import app.core.MultiHolder;

/* Continuation of MultiHolder.setStopReasons. */
public final class SetStopReasonsContinuation extends h6.c_2 {
	public Object value;
	public int state;
	public final MultiHolder owner;
	public MultiHolder tracker;

	public SetStopReasonsContinuation(MultiHolder multiHolder, h6.c_2 continuation) {
		super(continuation);
		this.owner = multiHolder;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.value = result;
		// flags this frame as being resumed
		this.state |= Integer.MIN_VALUE;
		return this.owner.setStopReasons(this);
	}
}
