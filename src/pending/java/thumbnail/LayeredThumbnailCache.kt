package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import imaging.MatrixHolder

/**
 * Decorator that adds a memory cache and request deduplicator
 * in front of a [ThumbnailStrategy] delegate.
 */
@Suppress("TooGenericExceptionThrown")
public class LayeredThumbnailCache(
    private val delegate: ThumbnailStrategy,
    private val memoryCache: BitmapLruCache,
    private val deduplicator: SharedAccessLogic
) : ThumbnailStrategy {

    override suspend fun loadThumbnail(key: String): Bitmap? {
        return memoryCache.get(key) ?: deduplicator.loadRequest(key) {
            // The cache is checked again inside the shared load, since another request may have
            // filled it after the outer miss. Null results are not stored, so later calls retry
            // the delegate.
            memoryCache.get(key) ?: delegate.loadThumbnail(key)?.also { bitmap ->
                memoryCache.put(key, bitmap)
            }
        }
    }

    override fun isWarm(): Boolean =
        delegate.isWarm()

    override fun handleThumbnailEvent(thumbnailDataEvent: ThumbnailDataEvent): Boolean =
        delegate.handleThumbnailEvent(thumbnailDataEvent)

    override fun wrapBitmap(bitmap: Bitmap?, wrapper: MatrixHolder): Bitmap? =
        delegate.wrapBitmap(bitmap, wrapper)

    /**
     * Only the delegate is closed; the memory cache and deduplicator are left open.
     */
    override fun close() {
        delegate.close()
    }
}
