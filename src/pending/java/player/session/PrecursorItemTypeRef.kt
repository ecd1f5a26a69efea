package player.session

import org.kodein.type.TypeReference
import prefetch.PrecursorItem

/**
 * A [TypeReference] for [PrecursorItem].
 */
internal class PrecursorItemTypeRef : TypeReference<PrecursorItem>()
