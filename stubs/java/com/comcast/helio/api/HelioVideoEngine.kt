package com.comcast.helio.api

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.analytics.AbstractEventSubscriptionManager
import app.analytics.HelioEventTime
import app.analytics.ManifestDurationEvent
import app.analytics.PlayStateChangedEvent
import app.analytics.PlaybackState
import app.analytics.PlayerError
import app.analytics.PlayerErrorEvent
import app.analytics.PlayerEventListener
import drm.DrmKeySystem

/**
 * Stand-in for the player library's video engine (the library is not served): plays a manifest
 * with media3's ExoPlayer and reports what happens as the library's analytics events to
 * [eventSubscriptionManager]: every change of play state (with the state before it), player
 * errors, and the stream's duration once the manifest is known.
 */
class HelioVideoEngine internal constructor(private val player: ExoPlayer) {
    val eventSubscriptionManager: PlayerEventListener = object : AbstractEventSubscriptionManager() {}

    private var lastState = PlaybackState.UNKNOWN

    private val analyticsListener = object : AnalyticsListener {
        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) =
            emitState(eventTime, PlaybackState.valueMap[state] ?: PlaybackState.UNKNOWN)

        override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) =
            emitState(eventTime, lastState)

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) =
            eventSubscriptionManager.emit(PlayerErrorEvent(HelioEventTime(eventTime), PlayerError(error)))

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
            val duration = player.duration
            if (duration != C.TIME_UNSET && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
                eventSubscriptionManager.emit(ManifestDurationEvent(duration))
            }
        }
    }

    init {
        player.addAnalyticsListener(analyticsListener)
    }

    val currentPositionMs: Long
        get() = player.currentPosition

    val durationMs: Long?
        get() = player.duration.takeIf { it != C.TIME_UNSET }

    /**
     * Opens [manifestUrl] (protected by [drmKeySystem] with its licence from [licenseUrl], when
     * given) at [startPositionMs] (the default position when null), playing as soon as it can when
     * [playWhenReady].
     */
    fun load(manifestUrl: String, drmKeySystem: DrmKeySystem?, licenseUrl: String?, startPositionMs: Long?, playWhenReady: Boolean) {
        val item = MediaItem.Builder().setUri(manifestUrl)
        if (drmKeySystem != null) {
            item.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(drmKeySystem.uuid).setLicenseUri(licenseUrl).build())
        }
        player.setMediaItem(item.build(), startPositionMs ?: C.TIME_UNSET)
        player.playWhenReady = playWhenReady
        player.prepare()
    }

    fun play() = player.play()

    fun pause() = player.pause()

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun stop() = player.stop()

    fun release() {
        player.removeAnalyticsListener(analyticsListener)
        player.release()
        eventSubscriptionManager.release()
    }

    private fun emitState(eventTime: AnalyticsListener.EventTime, state: PlaybackState) {
        val previous = lastState
        lastState = state
        eventSubscriptionManager.emit(PlayStateChangedEvent(HelioEventTime(eventTime), player.playWhenReady, state, previous))
    }
}
