package app.download.ovp;

import app.core.WorkStore;

/* Continuation of WorkStore.execute; a completed value is handed back wrapped in a result. */
public final class ExecuteContinuation extends h6.c_2 {
	public final WorkStore source;
	public Object result;
	public int state;

	public ExecuteContinuation(WorkStore workStore, h6.c_2 continuation) {
		super(continuation);
		this.source = workStore;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// flags this frame as being resumed
		this.state |= Integer.MIN_VALUE;
		// Re-enters execute with this frame. The nulls stand in for arguments the resumed call
		// does not read again.
		Object o = this.source.execute(null, null, null, this);
		// The suspend marker is passed through as is. Only a finished value is wrapped.
		if (o == g6.a_2.COROUTINE_SUSPENDED) {
			return o;
		}
		return new b6.k_2(o);
	}
}
