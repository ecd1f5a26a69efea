package thumbnail

import android.graphics.Bitmap
import androidx.media3.common.C

/**
 * A utility class responsible for loading a [Bitmap] from a specific cached file path.
 * It waits until the download cache hands out the entry for the key.
 */
internal class CachedBitmapLoader(private val cache: CacheThumbnailStrategy, private val key: String) {

    /**
     * Attempts to load and decode the bitmap from the local offline cache.
     *
     * @return The decoded [Bitmap], or `null` if the file cannot be found or decoded.
     */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    suspend fun load(): Bitmap? {
        return try {
            val downloadCache = cache.downloadCache
            // Synchronize on the download cache and wait until the entry can be opened.
            val entry = synchronized(downloadCache) {
                var span = downloadCache.startReadWriteNonBlocking(key, 0L, C.LENGTH_UNSET.toLong())
                // wait() releases the monitor and blocks this thread, not just the coroutine. The
                // lookup repeats because a wakeup does not mean this key is ready.
                while (span == null) {
                    (downloadCache as Object).wait()
                    span = downloadCache.startReadWriteNonBlocking(key, 0L, C.LENGTH_UNSET.toLong())
                }
                span
            }
            if (!entry.isCached) {
                downloadCache.releaseHoleSpan(entry)
                return null
            }
            // Decode the bitmap using the local file path.
            entry.file?.path?.let(cache.provider::decode)
        } catch (th: Throwable) {
            // Any failure, including an interrupt while waiting, yields null.
            null
        }
    }
}
