package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import imaging.MatrixHolder

/**
 * A simple [ThumbnailStrategy] that downloads thumbnails and passes them through without cropping.
 *
 * @param bitmapDownloader The strategy used to download bitmaps.
 */
internal class PassthroughThumbnailStrategy(
    private val bitmapDownloader: BitmapDownloader
) : ThumbnailStrategy {

    /**
     * Indicates that this strategy accepts all thumbnail events, as it performs no pre-processing.
     * @param thumbnailDataEvent The event containing thumbnail metadata (ignored).
     * @return `true`, as all events are accepted.
     */
    override fun accepts(thumbnailDataEvent: ThumbnailDataEvent): Boolean {
        // Every event is stored and used for lookups.
        return true
    }

    /**
     * Downloads a bitmap from the specified URL using the configured [bitmapDownloader].
     *
     * @param url The URL of the thumbnail sprite sheet.
     * @return The downloaded [Bitmap], or `null` if the download fails.
     */
    override suspend fun download(url: String): Bitmap? {
        return bitmapDownloader.downloadBitmap(url)
    }

    /**
     * Thumbnails are not loaded ahead of time with this strategy.
     * @return `false`.
     */
    override fun requiresDownload(): Boolean = false

    /**
     * No cropping is performed by this strategy, so the original [Bitmap] is returned unchanged.
     *
     * @param bitmap The unedited [Bitmap].
     * @param wrapper The metadata wrapper (ignored).
     * @return The original, unedited [Bitmap].
     */
    override fun crop(bitmap: Bitmap, wrapper: MatrixHolder): Bitmap? {
        // The whole sheet is returned, so the column and row computed by the manager have no
        // effect. Because requiresDownload is false, prefetch never loads anything with this
        // strategy.
        return bitmap
    }

    /**
     * Closes the underlying [BitmapDownloader] to release any resources.
     */
    override fun close() = bitmapDownloader.close()
}
