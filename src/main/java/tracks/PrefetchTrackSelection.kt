package tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.listener.BitrateConstraint
import app.listener.QualityConstraint
import app.listener.ResolutionConstraint
import offline.PrefetchDownloadHelper

/**
 * The tracks a prefetch fetches from its prepared [helper]: the audio and text tracks the
 * [trackSelector]'s parameters pick, and in each period one video: the lowest bitrate at or above
 * the floor within the quality constraint (the highest below the floor when none reaches it; the
 * lowest of all when none keeps to the constraint).
 */
class PrefetchTrackSelection(private val helper: PrefetchDownloadHelper, val trackSelector: DefaultTrackSelector) {

    fun streamKeys(lowestBitrate: Int, qualityConstraint: QualityConstraint?): List<StreamKey> {
        val manifest = helper.downloadHelper.manifest as DashManifest
        fun isVideo(key: StreamKey) = manifest.getPeriod(key.periodIndex).adaptationSets[key.groupIndex].type == C.TRACK_TYPE_VIDEO
        val keys = helper.downloadHelper.getDownloadRequest(null).streamKeys.filterNot(::isVideo).toMutableList()
        for (periodIndex in 0 until manifest.periodCount) {
            val videos = manifest.getPeriod(periodIndex).adaptationSets.withIndex().filter { it.value.type == C.TRACK_TYPE_VIDEO }
                .flatMap { set -> set.value.representations.withIndex().map { StreamKey(periodIndex, set.index, it.index) to it.value.format } }
            val allowed = videos.filter { within(it.second, qualityConstraint) }.ifEmpty { listOfNotNull(videos.minByOrNull { it.second.bitrate }) }
            val video = allowed.filter { it.second.bitrate >= lowestBitrate }.minByOrNull { it.second.bitrate }
                ?: allowed.maxByOrNull { it.second.bitrate }
            video?.let { keys += it.first }
        }
        return keys
    }

    private fun within(format: Format, constraint: QualityConstraint?) = when (constraint) {
        is BitrateConstraint -> format.bitrate <= constraint.maxVariantBps
        is ResolutionConstraint -> format.height <= constraint.heightPixels && format.width <= (constraint.widthPixels ?: format.width)
        else -> true
    }
}
