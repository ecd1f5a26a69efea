package thumbnail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration for thumbnail cache settings.
 *
 * @property quality Thumbnail quality preset.
 * @property customThumbnailSize Optional custom dimensions.
 * @property warmCache Whether the cache should be warmed.
 * @property cacheSizeBytes Cache size in bytes (default 50 MiB).
 * @property concurrentRequestLimit Maximum number of concurrent requests.
 * @property customLiveThumbnailDuration Optional thumbnail duration for live streams.
 */
@Parcelize
public data class ThumbnailConfiguration(
    public val quality: ThumbnailQuality = ThumbnailQuality.Lowest,
    public val customThumbnailSize: CustomThumbnailDimensions? = null,
    public val warmCache: Boolean = false,
    public val cacheSizeBytes: Int = 52428800,
    public val concurrentRequestLimit: Int = 6,
    public val customLiveThumbnailDuration: Long? = 10000L
) : Parcelable
