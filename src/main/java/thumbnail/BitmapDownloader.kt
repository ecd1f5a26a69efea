package thumbnail

import android.graphics.Bitmap

/** Fetches a bitmap by URL. */
interface BitmapDownloader {
    suspend fun downloadBitmap(url: String): Bitmap?

    fun close()
}
