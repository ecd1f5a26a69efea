package com.sky.core.player.sdk.thumbnails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Thumbnail config
 *
 * @property quality - the option to control the size and quality of the thumbnails
 * @property customThumbnailSize - enables a custom size choice
 * @property warmCache - whether the thumbnail cache is warmed up
 * @property cacheSizeBytes - size of the cache in bytes
 * @property concurrentRequestLimit - the max amount of simultaneous requests
 * @property customLiveThumbnailDuration - Duration in milliseconds to override the duration of
 * all live thumbnails
 */
@Parcelize
public data class ThumbnailConfiguration @JvmOverloads constructor(
    val quality: Quality = Quality.Lowest,
    val customThumbnailSize: CustomThumbnailDimensions? = null,
    val warmCache: Boolean = false,
    val cacheSizeBytes: Int = CACHE_SIZE,
    val concurrentRequestLimit: Int = CONCURRENT_REQUEST_LIMIT,
    val customLiveThumbnailDuration: Long? = 10000L,
) : Parcelable {
    public enum class Quality {
        Lowest,
        Highest,
    }

    /**
     * Holds minimum and maximum bounds for width and height, used when customThumbnailSize is set.
     */
    @Parcelize
    public data class CustomThumbnailDimensions(
        val minWidth: Int,
        val minHeight: Int,
        val maxWidth: Int,
        val maxHeight: Int,
    ) : Parcelable

    internal companion object {
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes (50 MiB), the default for cacheSizeBytes; it fits
         * well within Int.
         */
        private const val CACHE_SIZE = 50 * 1024 * 1024
        /**
         * Default for concurrentRequestLimit, the cap on thumbnail requests in flight at once.
         */
        private const val CONCURRENT_REQUEST_LIMIT = 6
    }
}
