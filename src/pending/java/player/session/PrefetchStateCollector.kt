/*
 * Coroutine block that holds one precursor response and, when it runs, passes that response to the
 * owning controller's handlePrecursorResponse.
 */
package player.session

import kotlinx.coroutines.CoroutineScope
import prefetch.PrecursorResponse

// Hands a precursor response to the owning [PlayerSessionController].
internal class PrefetchStateCollector(
    private val owner: PlayerSessionController,
    private val prefetchState: PrecursorResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.handlePrecursorResponse(prefetchState)
        }
}
