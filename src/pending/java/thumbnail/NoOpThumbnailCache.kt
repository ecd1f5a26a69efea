package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import imaging.MatrixHolder

/**
 * No-op implementation of ThumbnailStrategy.
 */
public class NoOpThumbnailCache : ThumbnailStrategy {

    /**
     * Always a miss; callers must treat null as no thumbnail being available.
     */
    override suspend fun loadThumbnail(key: String): Bitmap? = null
    override fun isWarm(): Boolean = false
    override fun handleThumbnailEvent(thumbnailDataEvent: ThumbnailDataEvent): Boolean = false
    override fun wrapBitmap(bitmap: Bitmap?, wrapper: MatrixHolder): Bitmap? = null
    override fun close() { /* No-op */ }
}
