package thumbnail

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import app.util.logTag

/**
 * A [ThumbnailStrategy] that retrieves thumbnails from a local offline download cache.
 *
 * It does not perform network requests itself.
 *
 * @param downloadCache The cache containing the downloaded media.
 * @param sharedAccessLogic A shared logic instance that coordinates the loading of cached entries.
 */
internal class CacheThumbnailStrategy(
    val downloadCache: n0.x_2,
    private val sharedAccessLogic: SharedAccessLogic
) : BaseThumbnailStrategy() {

    /** The provider used for decoding bitmaps from cached files. Includes error-safe decoding. */
    override val provider: BitmapProvider = SafeBitmapDecoder(DefaultBitmapProvider())

    init {
        logTag(null)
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
        val segmentBase = thumbnailRepresentation.y
        // Acceptance depends on this one segment. Later sprite sheets may still be missing, and
        // download then returns null for them.
        val firstSegment = segmentBase.h(segmentBase.d, thumbnailRepresentation)
        val baseUrl = thumbnailRepresentation.r?.firstOrNull()?.a ?: ""
        // Keys are matched by substring, so a key that embeds the URL with extra text also counts.
        val url = j0.l_2.y(baseUrl, firstSegment.c).toString()

        // Check if the cache contains any key that includes the resolved URL.
        return downloadCache.k().any { it.contains(url) }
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
        val key = downloadCache.k().firstOrNull { it.contains(url) } ?: return null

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
