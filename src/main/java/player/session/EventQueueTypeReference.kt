/*
 * Kodein type token that keeps Queue<PrecursorResponse>, generic argument included, as a binding
 * key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import java.util.Queue
import org.kodein.type.TypeReference
import prefetch.PrecursorResponse

class EventQueueTypeReference : TypeReference<Queue<PrecursorResponse>>()
