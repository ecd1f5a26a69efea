/*
 * Opens a two-second window with restartDelayedCheck and watches player state changes. The first
 * BUFFERING seen while the window's job is still running closes the window. It then sends the
 * value last given to setDelayMillis to Conviva as both the position and the buffering duration.
 */
package com.sky.core.player.sdk.addon.conviva

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.sky.core.player.addon.common.internal.data.CommonPlayerState as PlayerState

/**
 * When buffering starts within two seconds of [restartDelayedCheck], passes the stored position to Conviva.
 */
internal class AudioTrackChangeInducedBufferingWorkaround(
    private val scope: CoroutineScope,
    private val convivaAnalytics: ConvivaAnalyticsWrapper,
) {
    /**
     * Already completed, so isActive is false and no window is open until restartDelayedCheck
     * runs.
     */
    private var workaroundJob: Job = CompletableDeferred(Unit)
    private var delayMillis: Long = 0

    fun restartDelayedCheck() {
        workaroundJob.cancel()
        workaroundJob = scope.launch {
            delay(2_000)
        }
    }

    fun onPlayerStateChanged(playerState: PlayerState) {
        if (workaroundJob.isActive && playerState == PlayerState.BUFFERING) {
            workaroundJob.cancel()
            convivaAnalytics.updatePlaybackPosition(delayMillis)
            convivaAnalytics.reportBufferingDuration(delayMillis)
        }
    }

    fun setDelayMillis(current: Long) {
        delayMillis = current
    }

    private companion object
}
