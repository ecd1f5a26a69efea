/*
 * Coroutine body that collects the owner's CDN metalist event stream and passes each event to an
 * EventCollector bound to the same controller.
 */
package player.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable

// Collects the CDN metalist events of the owning controller.
internal class ConfigurationCollector(private val owner: PlayerSessionController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val service = owner.cdnMetalistService
        val events = service.emitter.channel

        // cancellable() checks for cancellation on each emission, so cancelling the launching
        // scope stops collection between events.
        events.cancellable().collect(EventCollector(owner, 0))
    }

}
