/*
 * Puts a bitmap memory cache and a per-key shared load in front of a delegate strategy; non-null
 * downloads are stored in the cache, and the other calls go straight to the delegate.
 */
package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import imaging.MatrixHolder

/**
 * Decorator that adds a memory cache and request deduplicator
 * in front of a [ThumbnailStrategy] delegate.
 */
@Suppress("TooGenericExceptionThrown")
internal class LayeredThumbnailCache(
    private val delegate: ThumbnailStrategy,
    private val memoryCache: BitmapLruCache,
    private val deduplicator: SharedAccessLogic
) : ThumbnailStrategy {

    override suspend fun download(key: String): Bitmap? {
        return memoryCache.get(key) ?: deduplicator.loadRequest(key) {
            // Checks the cache again inside the shared load, since an earlier load for this key
            // may have filled it after the first check; null results are never cached, so later
            // calls try the delegate again.
            memoryCache.get(key) ?: delegate.download(key)?.also { bitmap ->
                memoryCache.put(key, bitmap)
            }
        }
    }

    override fun requiresDownload(): Boolean =
        delegate.requiresDownload()

    override fun accepts(thumbnailDataEvent: ThumbnailDataEvent): Boolean =
        delegate.accepts(thumbnailDataEvent)

    override fun crop(bitmap: Bitmap, wrapper: MatrixHolder): Bitmap? =
        delegate.crop(bitmap, wrapper)

    override fun close() {
        delegate.close()
    }
}
