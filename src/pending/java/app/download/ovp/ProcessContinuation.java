package app.download.ovp;

import app.core.WorkStore;

/* Continuation of WorkStore.process; a completed value is handed back wrapped in a result. */
public final class ProcessContinuation extends h6.c_2 {
	public final WorkStore source;
	public Object result;
	public int state;

	public ProcessContinuation(WorkStore workStore, h6.c_2 continuation) {
		super(continuation);
		this.source = workStore;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// flags this frame as being resumed
		this.state |= Integer.MIN_VALUE;
		// Re-enters process with this frame so the call continues from the state saved before it
		// suspended.
		Object processed = this.source.process(null, this);
		// The suspend marker must go back unwrapped. Only a completed value is wrapped in a
		// result.
		if (processed == g6.a_2.COROUTINE_SUSPENDED) {
			return processed;
		}
		return new b6.k_2(processed);
	}
}
