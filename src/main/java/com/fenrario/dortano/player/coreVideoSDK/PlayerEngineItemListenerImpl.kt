package com.fenrario.dortano.player.coreVideoSDK

import app.playback3.PlayerEventDispatcher
import com.fenrario.dortano.player.PlayerStates
import com.google.gson.Gson
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.data.EventData
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import player.error.DrmError
import player.error.PlaybackError
import player.session.PlayerListener
import player.session.PlaylistController
import time.SeekableTimeRange

/**
 * Hears the TV player's session (its [PlayerListener]) and its engine item (tracks and ad breaks)
 * and passes what the web app and the media session follow to [dispatcher]: "state" (a
 * [PlayerStates] ordinal), "position" and "duration" (seconds), "tracks", "error", and the ad
 * breaks' and ads' starts and ends (JSON).
 */
class PlayerEngineItemListenerImpl(private val dispatcher: PlayerEventDispatcher) : PlayerListener {
    private val gson = Gson()

    /** The session's last reported position (ms; 0 before any). */
    @Volatile
    var positionMs: Long = 0L
        private set

    override fun onStreamChanged(status: PlayerState) {
        val state = when (status) {
            PlayerState.LOADING, PlayerState.WAITING_FOR_CONTENT -> PlayerStates.Loading
            PlayerState.PLAYING -> PlayerStates.Playing
            PlayerState.PAUSED -> PlayerStates.Paused
            PlayerState.SEEKING -> PlayerStates.Seeking
            PlayerState.REBUFFERING -> PlayerStates.Rebuffering
            PlayerState.STOPPED, PlayerState.FINISHED, PlayerState.ERRORED, PlayerState.KILLED -> PlayerStates.Stopped
            PlayerState.IDLE -> return
        }
        dispatcher.dispatchIntUpdate(STATE, state.ordinal)
    }

    override fun onDurationChanged(duration: Long) = dispatcher.dispatchDoubleUpdate(DURATION, duration / 1000.0)

    override fun onPositionChanged(playbackPositionMs: Long) {
        positionMs = playbackPositionMs
        dispatcher.dispatchDoubleUpdate(POSITION, playbackPositionMs / 1000.0)
    }

    override fun onSeekCompleted(seekPos: Long) = onPositionChanged(seekPos)

    override fun playbackError(error: PlaybackError) {
        val json = gson.toJson(mapOf("code" to error.code, "message" to error.message, "isFatal" to error.isFatal, "domain" to error.domain))
        dispatcher.dispatchEvent(ERROR, json)
    }

    /** Hears the session's engine item: the tracks its player finds and the ad breaks it plays. */
    val engineListener = object : PlayerEngineItemListener {
        override fun onTracksChanged(audioTracks: List<AudioTrackMetaData>, subtitleTracks: List<TextTrackMetaData>) {
            val text = subtitleTracks.map { mapOf("id" to it.id, "name" to it.name, "language" to it.language, "isSelected" to it.isSelected, "forced" to it.forced) }
            dispatcher.dispatchEvent(TRACKS, gson.toJson(mapOf("audio" to audioTracks, "text" to text)))
        }

        override fun onAdBreakStarted(adBreak: AdBreakData) = dispatcher.dispatchEvent("adBreakStarted", adBreakJson(adBreak))

        override fun onAdBreakEnded(adBreak: AdBreakData) = dispatcher.dispatchEvent("adBreakEnded", adBreakJson(adBreak))

        override fun onAdStarted(adData: AdData, adBreak: AdBreakData) = dispatcher.dispatchEvent("adStarted", adJson(adData, adBreak))

        override fun onAdEnded(adData: AdData, adBreak: AdBreakData) = dispatcher.dispatchEvent("adEnded", adJson(adData, adBreak))
    }

    private fun adBreakJson(adBreak: AdBreakData) = gson.toJson(
        mapOf("id" to adBreak.id, "startTime" to adBreak.startTime / 1000.0, "duration" to adBreak.totalDuration / 1000.0, "ads" to adBreak.ads.size),
    )

    private fun adJson(adData: AdData, adBreak: AdBreakData) = gson.toJson(
        mapOf("id" to adData.identifier, "duration" to adData.duration / 1000.0, "position" to adData.positionWithinAdBreak, "adBreakId" to adBreak.id),
    )

    override fun onAddonError(e: Throwable) = Unit
    override fun onAddonStateChanged(playlistController: PlaylistController) = Unit
    override fun onBufferingStarted() = Unit
    override fun onCuesChanged(metaDataCues: ArrayList<*>, cvTimedMetadata: ArrayList<*>) = Unit
    override fun onDeviceHealth(deviceHealth: DeviceHealth) = Unit
    override fun onEndOfEventMarkerReceived(time: Long) = Unit
    override fun onErrorCode(percentage: String, throughput: Long?) = Unit
    override fun onEventReceived(event: EventData) = Unit
    override fun onLiveEdgeChanged(time: Long) = Unit
    override fun onLivePrerollCompleted() = Unit
    override fun onMetadataChanged(timeRange: SeekableTimeRange) = Unit
    override fun onPinRequired(sessionItem: SessionItem, pinInfo: PinRequiredInfo, pinResponseCompletable: PinResponseCompletable) = Unit
    override fun onPlaybackCompleted() = Unit
    override fun onPlaybackDrmError(ovpException: OvpException) = Unit
    override fun onPlaybackEnded() = Unit
    override fun onPlaybackIdChanged(playbackId: String) = Unit
    override fun onPlaybackPaused() = Unit
    override fun onPlaybackReset() = Unit
    override fun onPlaybackSpeedChanged(videoPts: Long, speed: Float) = Unit
    override fun onPlaybackStarted() = Unit
    override fun onTimedMetaData(timedMetaData: TimedMetaData) = Unit
    override fun onVolumeChanged(percentage: Int) = Unit
    override fun frameRateChanged(frameRate: Float) = Unit
    override fun playbackAudioBitrateChanged(audioBitrate: Int) = Unit
    override fun playbackBitrateChanged(bitrateBps: Int) = Unit
    override fun playbackDrmError(drmPlaybackError: DrmError) = Unit
    override fun playbackHttpError(httpErrorCode: Int) = Unit
    override fun playbackVideoBitrateChanged(videoBitrate: Int) = Unit

    companion object {
        const val STATE = "state"
        const val POSITION = "position"
        const val DURATION = "duration"
        const val TRACKS = "tracks"
        const val ERROR = "error"
    }
}
