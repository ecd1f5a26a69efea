/*
 * Resumption frame for MultiHolder.load. When resumed, it keeps the incoming result, marks its
 * state, and calls load again with itself so load can carry on from this frame.
 */
package app.download.ovp;

import app.core.MultiHolder;

/* Continuation of MultiHolder.load. */
public final class LoadContinuation extends h6.c_2 {
	public final MultiHolder source;
	public Object result;
	public int state;

	public LoadContinuation(MultiHolder multiHolder, h6.c_2 continuation) {
		super(continuation);
		this.source = multiHolder;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// flags this frame as being resumed
		this.state |= Integer.MIN_VALUE;
		return this.source.load(this);
	}
}
