/*
 * Routes each bitmap download through the shared access logic under its key, so concurrent calls
 * for one key can share one download; close closes that logic.
 */
package thumbnail

import android.graphics.Bitmap

@Suppress("TooGenericExceptionThrown")
internal class ThumbnailRepository(
    private val downloader: OkHttpBitmapDownloader,
    private val sharedAccessLogic: SharedAccessLogic
) : BitmapDownloader {

    override suspend fun downloadBitmap(key: String): Bitmap? {
        return sharedAccessLogic.loadRequest(key) {
            downloader.downloadBitmap(key)
        }
    }

    override fun close() {
        sharedAccessLogic.close()
    }
}
