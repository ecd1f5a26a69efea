package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent

/**
 * A [ThumbnailStrategy] that downloads thumbnails from a remote network source.
 *
 * It uses a [BitmapDownloader] to fetch images and a [BitmapProvider] to process them.
 *
 * @param bitmapDownloader The strategy for downloading bitmap data from a URL.
 * @param bitmapProvider The strategy for decoding and cropping the downloaded bitmap.
 */
internal class NetworkThumbnailStrategy(
    private val bitmapDownloader: BitmapDownloader,
    bitmapProvider: BitmapProvider
) : BaseThumbnailStrategy() {

    /** The provider used for decoding and cropping bitmaps. */
    override val provider: BitmapProvider = bitmapProvider

    /**
     * Indicates that this strategy accepts all thumbnail events, as it can always attempt a download.
     *
     * @param thumbnailDataEvent The event containing thumbnail metadata (ignored in this implementation).
     * @return `true`, as all events are accepted.
     */
    override fun accepts(thumbnailDataEvent: ThumbnailDataEvent): Boolean {
        // Accepting every event means each one is stored, takes part in lookups and may switch the
        // manager to segment time. Together with requiresDownload returning true,
        // canLoadThumbnails then depends only on config.warmCache.
        return true
    }

    /**
     * Downloads a bitmap from the specified URL using the configured [BitmapDownloader].
     *
     * @param url The URL of the thumbnail sprite sheet.
     * @return The downloaded [Bitmap], or `null` if the download fails.
     */
    override suspend fun download(url: String): Bitmap? {
        return bitmapDownloader.downloadBitmap(url)
    }

    /**
     * This strategy fetches thumbnails itself, so they can be loaded ahead of time.
     * @return `true`, indicating that this strategy handles downloads directly.
     */
    override fun requiresDownload(): Boolean = true

    /**
     * Closes the underlying [BitmapDownloader] to release any resources.
     */
    override fun close() = bitmapDownloader.close()
}
