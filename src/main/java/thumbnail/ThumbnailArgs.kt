/*
 * Bundles the thumbnail configuration, the playback type and an error-reporting callback that
 * takes a message and a function building the extra details only when it is called.
 */
package thumbnail

import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration

data class ThumbnailArgs(
    val thumbnailConfiguration: ThumbnailConfiguration,
    val playbackType: PlaybackType,
    val reportThumbnailDownloadError: (String?, () -> Map<String, String>?) -> Unit,
) {
    /**
     * Labels the output "Args" and prints the callback with the function object's own string form.
     */
    override fun toString(): String =
        "Args(thumbnailConfiguration=$thumbnailConfiguration, playbackType=$playbackType, " +
            "reportThumbnailDownloadError=$reportThumbnailDownloadError)"
}
