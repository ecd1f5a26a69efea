package thumbnail

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import support.AdapterHelper
import java.util.LinkedHashMap

/**
 * Once [maxSize] requests are pending, removes and cancels the oldest one
 * before a new request is added.
 */
@Suppress("TooGenericExceptionThrown")
internal class SizeLimitedDeduplicator(
    private val maxSize: Int,
    asyncScope: CoroutineScope,
    onIdle: () -> Unit
) : IdleAwareDeduplicator(asyncScope, onIdle) {

    init {
        AdapterHelper.register(this, null)
    }

    override fun evictIfNeeded(requests: LinkedHashMap<String, Deferred<Bitmap?>>) {
        // Insertion order makes the first key the oldest request; it is removed before cancelling,
        // so its own cleanup finds no matching entry.
        if (requests.size == maxSize) {
            val firstKey = requests.keys.first()
            requests.remove(firstKey)?.cancel()
        }
    }
}
