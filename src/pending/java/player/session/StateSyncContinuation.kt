/*
 * Under the session lock, and only while active, it records a Technical pending request and
 * dispatches a buffer marker unless something blocks it. A pending Manual request blocks it, and
 * so does a trigger of Midpoint or StartOfContent. For example, with no pending request and no
 * trigger, pendingRequest becomes Technical and THIRD is dispatched.
 */
package player.session

import kotlinx.coroutines.sync.withLock
import prefetch.BufferMarker
import prefetch.PrefetchPhase

internal suspend fun PrecursorSession.syncState() {
    // Fixed to Technical, so the Technical branch below always passes and the marker chosen is
    // always THIRD.
    val controlMode = ControlMode.Technical

    // Holding the lock keeps the checks and the write to pendingRequest from interleaving with
    // other holders of the same lock.
    lock.withLock {
        if (active) {
            val shouldRequestPlayoutIfRequired =
                when (pendingRequest) {
                    null -> true
                    ControlMode.Technical -> controlMode == ControlMode.Technical
                    ControlMode.Manual -> false
                }

            val pendingTriggerAllowsRequest =
                when (pendingTrigger) {
                    PrefetchPhase.Midpoint,
                    PrefetchPhase.StartOfContent,
                    -> false

                    else -> true
                }

            if (shouldRequestPlayoutIfRequired && pendingTriggerAllowsRequest) {
                pendingRequest = controlMode

                dispatchBufferMarker(
                    if (controlMode == ControlMode.Manual) BufferMarker.FIFTH else BufferMarker.THIRD,
                )
            }
        }
    }
}
