/*
 * Collects the session precursor's events into an EventCollector for the owner, stopping when
 * cancelled.
 */
package player.session

import kotlinx.coroutines.flow.cancellable

class PrecursorFetchContinuation(
    private val owner: SessionControllerImpl,
) {
    suspend fun run() {
        val pairs = owner.sessionPrecursor.precursorEvents()
        pairs.cancellable().collect(EventCollector(owner, 1))
    }
}
