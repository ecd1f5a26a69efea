/*
 * Combines two PlayerStallChecker instances into one verdict per call to checkIfStalled: one is
 * fed the playhead and one the rendered frame count. Both share the threshold set here, and any
 * reported stall resets both of them along with the catch-up state. When the playhead freezes
 * while frames have already been frozen for most of the threshold, the playhead verdict is held
 * back in a catch-up mode, so the frames checker gets the chance to report instead.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.stallchecker

import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import app.analytics.PlaybackSuppressionReason

/**
 * Uses two stall checkers:
 * - first checks player position (changes when playback progresses, frozen when buffering)
 * - second checks actual renderer frame output
 */
internal class DualMethodStallChecker(
    private val playheadStallChecker: PlayerStallChecker,
    private val framesStallChecker: PlayerStallChecker
) {

    /**
     * Writing this passes the value to both checkers, whose setters also clear any running stall
     * timer. Zero or below makes checkIfStalled always return null.
     */
    var stallThresholdMs: Long = 0L
        set(value) {
            field = value
            framesStallChecker.stallThresholdMs = value
            playheadStallChecker.stallThresholdMs = value
        }

    /**
     * Sets the allowed frames lag to twice this interval. When it is null, no lag is allowed.
     */
    var tickInterval: Duration? = null

    enum class StallType {
        Playhead,
        PlayheadWithFramesOnItsWay,
        Frames
    }

    /**
     * Non-null only in catch-up mode. It holds how long frames had been frozen when the playhead
     * stall was held back.
     */
    private var framesCatchUpStalledDuration: Duration? = null

    fun canCheckPlayerStalled(
        lastKnownPlayerState: PlayerState?,
        lastKnownPlaybackSuppressionReason: PlaybackSuppressionReason,
        assetType: PlaybackType?,
        isPlayingOrWillPlayLivePreroll: Boolean
    ): Boolean {
        // Only the frames checker decides. A false result also clears that checker's own timer,
        // but the playhead checker's timer is left running.
        return framesStallChecker.canCheckPlayerStalled(
            lastKnownPlayerState,
            lastKnownPlaybackSuppressionReason,
            assetType,
            isPlayingOrWillPlayLivePreroll
        )
    }

    fun checkIfStalled(playhead: Long, renderedFramesCount: Long): StallType? {
        if (stallThresholdMs <= 0) return noStall()

        val framesCatchUpStalledDuration = framesCatchUpStalledDuration
        if (framesCatchUpStalledDuration != null) {
            // We're waiting for the frame catch-up to show up. Apply more relaxed conditions.
            return if (playheadStallChecker.isPlayerStalled(playhead)) {
                if (framesStallChecker.isPlayerStalled(renderedFramesCount)) {
                    // Both frames and playhead have stalled.
                    framesStalled()
                } else {
                    // A frames duration below the recorded one means the frames timer restarted
                    // after catch-up began, so the playhead stall is reported. Otherwise frames
                    // are still frozen but under the threshold, and nothing is reported yet.
                    if (framesStallChecker.stalledDuration < framesCatchUpStalledDuration) {
                        // framesStallChecker has not stalled more than we give it for catching up
                        playheadStalled()
                    } else {
                        noStall()
                    }
                }
            } else {
                // No more playhead stall. Assume we're OK.
                this.framesCatchUpStalledDuration = null
                if (framesStallChecker.isPlayerStalled(renderedFramesCount)) {
                    framesStalled()
                } else {
                    noStall()
                }
            }
        }

        if (framesStallChecker.isPlayerStalled(renderedFramesCount)) {
            return framesStalled()
        }

        // This is reached only when frames have not passed the threshold.
        if (playheadStallChecker.isPlayerStalled(playhead)) {
            val framesStalledSinceMsAgo = framesStallChecker.stalledDuration
            val stallThreshold = stallThresholdMs.milliseconds
            // Example: a threshold of 5000 ms and a tickInterval of 1 s allow 2 s of lag. Frames
            // frozen for 3.5 s give a lag of 1.5 s, so catch-up starts and null is returned.
            // Frames frozen for 1 s give a lag of 4 s, so the playhead stall is reported.
            val framesLagBehindPlayerLag = stallThreshold - framesStalledSinceMsAgo

            // Only allow the frame rate to lag behind the playhead for so long
            return if (framesLagBehindPlayerLag <= maxFramesStallLagBehindPlayheadStall()) {
                this.framesCatchUpStalledDuration = framesStallChecker.stalledDuration
                noStall()
            } else {
                playheadStalled()
            }
        }

        return noStall()
    }

    private fun maxFramesStallLagBehindPlayheadStall(): Duration {
        return tickInterval?.let { it * 2 } ?: Duration.ZERO
    }

    private fun framesStalled(): StallType {
        reset()
        return StallType.Frames
    }

    private fun playheadStalled(): StallType {
        // A frames timer that is running but still under the threshold marks frames as also
        // stalling.
        val stallType = if (framesStallChecker.stalledDuration > Duration.ZERO) {
            StallType.PlayheadWithFramesOnItsWay
        } else {
            StallType.Playhead
        }
        reset()
        return stallType
    }

    private fun noStall(): StallType? {
        return null
    }

    private fun reset() {
        playheadStallChecker.reset()
        framesStallChecker.reset()
        framesCatchUpStalledDuration = null
    }

}
