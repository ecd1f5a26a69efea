package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import imaging.MatrixHolder

/**
 * How thumbnail sprite sheets are got (network, offline cache, …) and cut into tiles.
 */
interface ThumbnailStrategy {
    /** Whether this strategy can serve the sheet that the event describes. */
    fun accepts(thumbnailDataEvent: ThumbnailDataEvent): Boolean

    /** The sprite sheet at [url], or null when it can't be had. */
    suspend fun download(url: String): Bitmap?

    /** Whether sheets are fetched by this strategy, so they can be loaded ahead of time. */
    fun requiresDownload(): Boolean

    /** The tile of [bitmap] that [wrapper] points at. */
    fun crop(bitmap: Bitmap, wrapper: MatrixHolder): Bitmap?

    fun close()
}
