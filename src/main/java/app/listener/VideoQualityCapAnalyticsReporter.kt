/*
 * Turns cap requests and cap changes into VideoQualityCapEvent values, logs them at debug level
 * and forwards them to the AddonManager. Each request is forwarded as one event. reportCapChange
 * compares the old and new MaximumVideoQuality and sends up to two applied events, one for bitrate
 * and one for resolution, each only when that part changed.
 */
package app.listener

import app.logging.Logger2
import com.sky.core.player.addon.common.VideoQualityCapEvent
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.trackselection.VideoQualityCapAnalyticsManager

internal class VideoQualityCapAnalyticsReporter(private val addonManager: AddonManager) : VideoQualityCapAnalyticsManager {

    override fun reportCapRequest(capEvaluator: CapEvaluator?, capSource: CapSource) {
        val event = VideoQualityCapEvent(
            capEvaluator.describe(),
            capSource.describe(),
        )
        Logger2.debug(TAG) { "Requested VideoQualityCap $event" }
        addonManager.onVideoQualityCapRequested(event)
    }

    override fun reportCapChange(oldMaxBitrate: MaximumVideoQuality?, newMaxBitrate: MaximumVideoQuality) {
        // The whole (source, cap) pair is compared, so a new source with the same bitrate still
        // sends an event. An old null against a new null sends none.
        if (oldMaxBitrate?.maxBitrate != newMaxBitrate.maxBitrate) {
            val capEvaluator = newMaxBitrate.maxBitrate?.second.describe()
            // When the new cap is cleared, the source is taken from the old pair, so the event
            // still names a source. With neither pair it is "Unknown".
            val capSource = (newMaxBitrate.maxBitrate ?: oldMaxBitrate?.maxBitrate)?.first?.describe() ?: "Unknown"
            val event = VideoQualityCapEvent(capEvaluator, capSource)
            Logger2.debug(TAG) { "Applied bitrate VideoQualityCap $event" }
            addonManager.onVideoQualityCapApplied(event)
        }

        if (oldMaxBitrate?.maxResolution != newMaxBitrate.maxResolution) {
            val capEvaluator = newMaxBitrate.maxResolution?.second.describe()
            val capSource = (newMaxBitrate.maxResolution ?: oldMaxBitrate?.maxResolution)?.first?.describe() ?: "Unknown"
            val event = VideoQualityCapEvent(capEvaluator, capSource)
            Logger2.debug(TAG) { "Applied resolution VideoQualityCap $event" }
            addonManager.onVideoQualityCapApplied(event)
        }
    }
}

private const val TAG = "VideoQualityCapAnalyticsManager"
