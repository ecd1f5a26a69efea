package offline

import androidx.media3.exoplayer.source.MediaSource

/** Prepares [mediaSource] through the [helper]; the helper's callback hears when the tracks are known, or the error. */
class MediaPreparer(val mediaSource: MediaSource, helper: PrefetchDownloadHelper) {
    init {
        helper.downloadHelper.prepare(checkNotNull(helper.callback))
    }
}
