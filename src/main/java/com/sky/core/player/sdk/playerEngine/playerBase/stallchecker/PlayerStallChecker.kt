/*
 * Detects that a sampled counter has stopped changing for longer than stallThresholdMs, timing the
 * freeze with the injected clock. isPlayerStalled keeps the previous value and starts, checks or
 * clears the timer, so it must see every sample. canCheckPlayerStalled judges whether checking
 * applies to the current state and asset type, and drops the timer when it does not.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.stallchecker

import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import com.dortano.core.logging.Logger
import app.analytics.PlaybackSuppressionReason

internal class PlayerStallChecker(
    private val clock: Clock,
    private val metricName: String,
    private val unit: String,
    logTagPrefix: String
) {

    private val tag = "${logTagPrefix}StallChecker"

    /**
     * Clock time of the first unchanged sample. It is null while the value keeps changing or
     * checking is off.
     */
    private var stallStartTime: Long? = null
    private var lastKnownMetricValue: Long? = null
    /**
     * Limits the stall error log to one entry per stall until reset.
     */
    private var stallHasBeenLogged = false

    var stallThresholdMs = 0L
        set(value) {
            field = value
            stallStartTime = null
            Logger.debug(tag) { "stallThresholdMs: $value" }
        }

    fun canCheckPlayerStalled(
        lastKnownPlayerState: PlayerState?,
        lastKnownPlaybackSuppressionReason: PlaybackSuppressionReason,
        assetType: PlaybackType?,
        isPlayingOrWillPlayLivePreroll: Boolean
    ): Boolean {
        val canCheckPlayerStalled = stallThresholdMs > 0 &&
            lastKnownPlayerState == PlayerState.PLAYING &&
            lastKnownPlaybackSuppressionReason == PlaybackSuppressionReason.PLAYBACK_SUPPRESSION_REASON_NONE &&
            isStallDetectionAllowedForThisAssetType(assetType, isPlayingOrWillPlayLivePreroll)

        if (!canCheckPlayerStalled) {
            stallStartTime = null
        }

        return canCheckPlayerStalled
    }

    private fun isStallDetectionAllowedForThisAssetType(
        assetType: PlaybackType?,
        isPlayingOrWillPlayLivePreroll: Boolean
    ): Boolean {
        // Live types are checked only when isPlayingOrWillPlayLivePreroll is true. A null type is
        // never checked.
        return when (assetType) {
            null -> false
            PlaybackType.SingleLiveEvent,
            PlaybackType.Linear -> isPlayingOrWillPlayLivePreroll
            PlaybackType.VOD,
            PlaybackType.FullEventReplay,
            PlaybackType.Download,
            PlaybackType.Clip,
            PlaybackType.VerticalClip,
            PlaybackType.Preview -> true
        }
    }

    fun isPlayerStalled(currentMetricValue: Long): Boolean {
        val metricChange = lastKnownMetricValue?.let { currentMetricValue - it }
        lastKnownMetricValue = currentMetricValue

        // The first sample only sets the baseline.
        if (metricChange == null) {
            return false
        }

        if (metricChange != 0L) {
            reset()
            return false
        }

        // Example: with samples 1 s apart and a 3000 ms threshold, the first repeated value starts
        // the timer. True is returned on the sample where more than 3000 ms have passed since
        // then, although the value may have frozen up to one sample earlier.
        if (stallStartTime == null) {
            stallStartTime = clock.currentTimeMillis()
            return false
        }

        val stalledDuration = stalledDuration
        val thresholdReached = stalledDuration > stallThresholdMs.milliseconds
        if (thresholdReached && !stallHasBeenLogged) {
            Logger.errorLazy(tag) {
                "isPlayerStalled | stall detected (no $metricName updates for ${this.stalledDuration}, threshold ${stallThresholdMs}ms)"
            }
            stallHasBeenLogged = true
        }
        return thresholdReached
    }

    val stalledDuration: Duration
        get() {
            // Zero whenever no timer is running, as after a reset or a change in value.
            val stallStartTime = stallStartTime ?: return Duration.ZERO
            return (clock.currentTimeMillis() - stallStartTime).milliseconds
        }

    /**
     * lastKnownMetricValue is kept, so the next sample is still compared with the last one.
     */
    fun reset() {
        stallStartTime = null
        stallHasBeenLogged = false
    }
}
