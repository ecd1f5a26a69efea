/*
 * Runs a suspending block for a precursor session and routes whatever it throws. Cancellation is
 * logged at verbose level and rethrown, so coroutine cancellation still propagates. Any other
 * throwable is dropped if the session is closed; otherwise it fails an active session or is
 * dispatched as an ErrorState.
 */
package player.session

import app.cdn.LazyMessage
import app.logging.v
import prefetch.ErrorState
import java.util.concurrent.CancellationException

internal suspend fun PrecursorSession.guardedSuspend(body: suspend () -> Unit, tag: String) {
    try {
        body()
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> {
                v(this.tag, LazyMessage(tag, 10))
                throw e
            }
            else -> {
                if (!this.closed) {
                    if (active) failSession(e) else precursorResponseDispatcher2.dispatch(ErrorState(e))
                }
            }
        }
    }
}
