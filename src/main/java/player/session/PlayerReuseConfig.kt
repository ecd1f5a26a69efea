/*
 * Bundles a queue of precursor responses with an optional playout response, prefetched item and
 * session options, all three set after construction, and compares instances by value.
 */
package player.session

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionOptions
import java.util.Queue
import prefetch.PrecursorResponse
import prefetch.PrefetchedItem

/**
 * Configuration object for reusing a player instance.
 *
 * @property precursorResponseQueue the queued precursor responses
 */
class PlayerReuseConfig(
    val precursorResponseQueue: Queue<PrecursorResponse>
) {
    var playoutResponse: PlayoutResponse? = null
    var prefetchedItem: PrefetchedItem? = null
    var sessionOptions: SessionOptions? = null

    override fun toString(): String {
        return "PlayerReuseConfig(playoutResponse=$playoutResponse, prefetchedItem=$prefetchedItem, options=$sessionOptions, precursorResponseQueue=$precursorResponseQueue)"
    }

    /**
     * All four fields take part in equals and hashCode, and the queue compares by whatever equals
     * its implementation defines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerReuseConfig) return false

        if (playoutResponse != other.playoutResponse) return false
        if (prefetchedItem != other.prefetchedItem) return false
        if (sessionOptions != other.sessionOptions) return false
        if (precursorResponseQueue != other.precursorResponseQueue) return false

        return true
    }

    /**
     * The three nullable fields are mutable, and changing one changes the hash, so an instance
     * must not be changed while it sits in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = playoutResponse?.hashCode() ?: 0
        result = 31 * result + (prefetchedItem?.hashCode() ?: 0)
        result = 31 * result + (sessionOptions?.hashCode() ?: 0)
        result = 31 * result + precursorResponseQueue.hashCode()
        return result
    }


}
