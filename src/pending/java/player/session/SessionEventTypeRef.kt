package player.session

import app.events.PlayerEvent
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [PlayerEvent].
 */
internal class SessionEventTypeRef : TypeReference<PlayerEvent>()
