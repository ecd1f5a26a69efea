/*
 * Strategy that does nothing: download and crop return null, requiresDownload and accepts return
 * false, and close has nothing to release.
 */
package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import imaging.MatrixHolder

/**
 * No-op implementation of ThumbnailStrategy.
 */
public class NoOpThumbnailCache : ThumbnailStrategy {

    override suspend fun download(url: String): Bitmap? = null
    override fun requiresDownload(): Boolean = false
    override fun accepts(thumbnailDataEvent: ThumbnailDataEvent): Boolean = false
    override fun crop(bitmap: Bitmap, wrapper: MatrixHolder): Bitmap? = null
    override fun close() { /* No-op */ }
}
