package thumbnail

import android.graphics.Bitmap
import androidx.media3.common.C
import androidx.media3.datasource.cache.Cache
import app.analytics.ThumbnailDataEvent
import logging.createTag

/**
 * A [ThumbnailStrategy] that retrieves thumbnails from a local offline download cache.
 *
 * It does not perform network requests itself.
 *
 * @param downloadCache The cache containing the downloaded media.
 * @param sharedAccessLogic A shared logic instance that coordinates the loading of cached entries.
 */
internal class CacheThumbnailStrategy(
    val downloadCache: Cache,
    private val sharedAccessLogic: SharedAccessLogic
) : BaseThumbnailStrategy() {

    /** The provider used for decoding bitmaps from cached files. Includes error-safe decoding. */
    override val provider: BitmapProvider = SafeBitmapDecoder(DefaultBitmapProvider())

    init {
        createTag(null)
    }

    /**
     * Checks if the cache contains the first segment of the thumbnail representation.
     * It resolves the URL of the thumbnail sprite sheet and checks for a matching key in the cache.
     *
     * @param thumbnailDataEvent The event containing thumbnail metadata.
     * @return `true` if a cached entry for the sprite sheet URL is found, `false` otherwise.
     */
    override fun accepts(thumbnailDataEvent: ThumbnailDataEvent): Boolean {

        val thumbnailRepresentation = thumbnailDataEvent.thumbnailRepresentation
        // Acceptance depends on this one segment. Later sprite sheets may still be missing, and
        // download then returns null for them.
        val firstSegment = thumbnailRepresentation.getSegmentUrl(thumbnailRepresentation.getFirstSegmentNum())
        val baseUrl = thumbnailRepresentation.baseUrls.firstOrNull()?.url ?: ""
        // Keys are matched by substring, so a key that embeds the URL with extra text also counts.
        val url = firstSegment!!.resolveUriString(baseUrl)

        // Check if the cache contains any key that includes the resolved URL.
        return downloadCache.keys.any { it.contains(url) }
    }

    /**
     * Attempts to retrieve the decoded thumbnail bitmap from the offline cache.
     * The loading goes through the [SharedAccessLogic] for the matching cache key.
     *
     * @param url The resolved URL of the thumbnail sprite sheet.
     * @return The decoded [Bitmap], or `null` if no cache file matches the URL or decoding fails.
     */
    override suspend fun download(url: String): Bitmap? {
        // Find the full cache key that contains the URL.
        val key = downloadCache.keys.firstOrNull { it.contains(url) } ?: return null

        // When several keys contain the URL, the first in iteration order is used. The full key,
        // not the URL, is passed on for loading.
        return sharedAccessLogic.loadRequest(key) { CachedBitmapLoader(this, key).load() }
    }

    /**
     * This strategy only reads from an existing offline cache, so `requiresDownload` is `false`.
     * @return `false`, indicating that this strategy reads from an existing offline cache.
     */
    override fun requiresDownload(): Boolean = false


    /**
     * Closes the shared access logic.
     */
    override fun close() {
        // downloadCache itself is not closed here.
        sharedAccessLogic.close()
    }
}
