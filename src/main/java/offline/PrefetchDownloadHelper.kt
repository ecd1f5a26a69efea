package offline

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.RendererCapabilitiesList
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * A prefetch's media: media3's [downloadHelper] over [mediaSource], choosing tracks by the
 * [trackSelector]'s parameters for the given renderers. Its [mediaPreparer] prepares it, and the
 * [callback] hears when its tracks are known.
 */
class PrefetchDownloadHelper(
    mediaItem: MediaItem,
    val mediaSource: MediaSource,
    trackSelector: DefaultTrackSelector,
    rendererCapabilities: RendererCapabilitiesList,
) {
    val downloadHelper = DownloadHelper(mediaItem, mediaSource, trackSelector.parameters, rendererCapabilities)
    var callback: DownloadHelper.Callback? = null
    var mediaPreparer: MediaPreparer? = null

    fun release() = downloadHelper.release()
}
