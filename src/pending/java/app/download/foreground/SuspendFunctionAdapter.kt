package app.download.foreground

import app.download.DownloadsCache
import com.sky.core.player.sdk.common.downloads.DownloadItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector with two behaviours, picked by kind. The secondary constructors only ever set kind
 * to 0 or 1.
 */
class SuspendFunctionAdapter private constructor(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    // kind 0: forwards each value to a suspend function
    constructor(suspendBlock: suspend (PlaylistState) -> Unit) : this(0, suspendBlock)

    // kind 1: stores each emitted download item in the cache
    constructor(downloadsCache: DownloadsCache) : this(1, downloadsCache)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val block = target as suspend (Any?) -> Unit
                block(value)
            }
            else -> {
                // Adds or replaces the item under its content id
                val item = value as DownloadItem
                (target as DownloadsCache).items[item.contentId] = item
            }
        }
    }

    /**
     * Equality and hashing depend on this. Kind 1 yields a bound addOrUpdate reference, so two
     * adapters over the same cache compare equal.
     */
    fun getFunctionReference(): Function<*> = when (kind) {
        0     -> target as Function<*>
        else  -> (target as DownloadsCache)::addOrUpdate
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> &&
        other is SuspendFunctionAdapter &&
        getFunctionReference() == other.getFunctionReference()

    /**
     * Built from the same reference as equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int = getFunctionReference().hashCode()
}
