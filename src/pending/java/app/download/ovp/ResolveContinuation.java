package app.download.ovp;

import app.core.WorkStore;

/* Continuation of WorkStore.resolve; a completed value is handed back wrapped in a result. */
public final class ResolveContinuation extends h6.c_2 {
	public final WorkStore source;
	public Object result;
	public int state;

	public ResolveContinuation(WorkStore workStore, h6.c_2 continuation) {
		super(continuation);
		this.source = workStore;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// flags this frame as being resumed
		this.state |= Integer.MIN_VALUE;
		// Re-enters resolve with this frame so the call can pick up from the state saved before it
		// suspended.
		Object resolved = this.source.resolve(null, this);
		// The suspend marker is passed on unwrapped. Only a finished value is wrapped, so callers
		// never find the marker inside a result.
		if (resolved == g6.a_2.COROUTINE_SUSPENDED) {
			return resolved;
		}
		return new b6.k_2(resolved);
	}
}
