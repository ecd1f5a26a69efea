/*
 * Captures Queue<PrecursorResponse> as a Kodein TypeReference, keeping the element type that plain
 * class literals lose.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import java.util.Queue
import org.kodein.type.TypeReference
import prefetch.PrecursorResponse

internal class QueueTypeReference() : TypeReference<Queue<PrecursorResponse>>() {
    constructor(ignored: Int) : this()
}
