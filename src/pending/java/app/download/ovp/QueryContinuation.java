package app.download.ovp;

import app.core.WorkStore;

/* Continuation of WorkStore.query; a completed value is handed back wrapped in a result. */
public final class QueryContinuation extends h6.c_2 {
	public final WorkStore source;
	public Object result;
	public int state;

	public QueryContinuation(WorkStore workStore, h6.c_2 continuation) {
		super(continuation);
		this.source = workStore;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// flags this frame as being resumed
		this.state |= Integer.MIN_VALUE;
		// Re-enters query with this frame so the call can pick up from its saved state.
		Object queried = this.source.query(null, this);
		// The suspend marker goes back unwrapped. Only a completed value gets wrapped in a result.
		if (queried == g6.a_2.COROUTINE_SUSPENDED) {
			return queried;
		}
		return new b6.k_2(queried);
	}
}
