package com.comcast.helio.api

import ads.AdBreak
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.ui.PlayerView
import app.analytics.HelioEventTime
import app.analytics.PeriodDurationEvent
import app.analytics.PlayStartedEvent
import app.analytics.PlayStateChangedEvent
import app.analytics.PlaybackSpeedChangedEvent
import app.analytics.PlaybackState
import app.analytics.PlayerError
import app.analytics.PlayerErrorEvent
import app.analytics.PlayerEventListener
import app.analytics.SeekState
import app.analytics.SeekEvent
import app.analytics.TracksChangedEvent
import app.analytics.VideoFrameRateChangedEvent
import app.analytics.VolumeChangedEvent
import app.dash.manifest.AdAwareDashManifestParser
import app.analytics.NetworkEventTransferListener
import app.media.dash.ErrorRetryPolicy
import app.subtitle.SubtitleAppearance
import app.track.TrackData
import app.player.PlayerComponents
import app.player.settings.PlayerComponentFactory
import com.comcast.helio.ads.HelioAdsLoader
import drm.DrmKeySystem

/**
 * Stand-in for the player library's video engine (the library is not served): plays a manifest
 * with media3's ExoPlayer and reports what happens as the library's analytics events to
 * [eventSubscriptionManager]: every change of play state (with the state before it), player
 * errors, the stream's duration once it is known, changes of playback speed, the frame rate
 * of the video decoded, each seek (started, then processed, once the player moved to it), and each media
 * load (a NetworkTransferEvent when it starts and again when it ends, with its bytes: the player's bandwidth
 * meter is the app's [NetworkEventTransferListener], given by [HelioVideoEngineBuilder]). DASH manifests are read by the app's
 * [AdAwareDashManifestParser], which reports on the same events (the stream's duration and the
 * seek thumbnail sheets among them), and their load errors are retried as the app's [ErrorRetryPolicy] rules (which
 * reports each on the same events, and retries socket timeouts once playback has started).
 * Audio and subtitle tracks are picked by id, the app's track id (the hash of the track's group and
 * index, [TrackData]); a pick made before the player knows that track is made once it does. The
 * tracks the player finds are reported too. The picture shows in the view it is attached to.
 * Client-side ad breaks given to [load] play in the content ([HelioAdsLoader]); the engine's
 * positions (its own, its seek events', and [seekTo]'s) are then on the stitched timeline, which
 * counts each break before them played in.
 */
class HelioVideoEngine internal constructor(
    private val player: ExoPlayer,
    private val dataSourceFactory: DataSource.Factory,
    val eventSubscriptionManager: PlayerEventListener,
) : PlayerComponents {

    /** The client-side ad breaks of the stream playing (null without any). */
    private var adsLoader: HelioAdsLoader? = null

    private var lastState = PlaybackState.UNKNOWN

    private var playStarted = false

    private var playingDash = false

    /** Track type -> id of the track asked for that the player has not found yet. */
    private val pendingTrackIds = HashMap<Int, Int>()

    private val components = object : PlayerComponentFactory {
        override val listener: PlayerEventListener
            get() = eventSubscriptionManager
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) =
            emitState(eventTime, PlaybackState.valueMap[state] ?: PlaybackState.UNKNOWN)

        override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) =
            emitState(eventTime, lastState)

        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
            if (isPlaying && !playStarted) {
                playStarted = true
                eventSubscriptionManager.emit(PlayStartedEvent(HelioEventTime(eventTime)))
            }
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) =
            eventSubscriptionManager.emit(PlayerErrorEvent(HelioEventTime(eventTime), PlayerError(error)))

        override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) =
            eventSubscriptionManager.emit(PlaybackSpeedChangedEvent(HelioEventTime(eventTime), playbackParameters.speed))

        override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) =
            eventSubscriptionManager.emit(VolumeChangedEvent(volume))

        override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
            if (format.frameRate != Format.NO_VALUE.toFloat()) eventSubscriptionManager.emit(VideoFrameRateChangedEvent(format.frameRate))
        }

        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            if (reason != Player.DISCONTINUITY_REASON_SEEK) return
            val time = adsLoader?.let { eventTime.at(it.stitchedPositionMs(newPosition)) } ?: eventTime
            eventSubscriptionManager.emit(SeekEvent(SeekState.STARTED, HelioEventTime(time)))
            eventSubscriptionManager.emit(SeekEvent(SeekState.PROCESSED, HelioEventTime(time)))
        }

        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            pendingTrackIds.toList().forEach { (type, id) -> applyTrack(type, id) }
            eventSubscriptionManager.emit(TracksChangedEvent(HelioEventTime(eventTime), tracks))
        }

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
            val duration = player.duration
            // A DASH stream's duration comes from its manifest parser.
            if (!playingDash && duration != C.TIME_UNSET && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
                eventSubscriptionManager.emit(PeriodDurationEvent(duration))
            }
        }
    }

    init {
        player.addAnalyticsListener(analyticsListener)
    }

    val currentPositionMs: Long
        get() = adsLoader?.stitchedPositionMs(player) ?: player.currentPosition

    override val internalPlayer: Player
        get() = player

    /**
     * Opens [manifestUrl] (protected by [drmKeySystem] with its licence from [licenseUrl], when
     * given) at [startPositionMs] (the default position when null), playing as soon as it can when
     * [playWhenReady], with [adBreaks] played in it.
     */
    fun load(manifestUrl: String, drmKeySystem: DrmKeySystem?, licenseUrl: String?, startPositionMs: Long?, playWhenReady: Boolean, adBreaks: List<AdBreak> = emptyList()) {
        val item = MediaItem.Builder().setUri(manifestUrl)
        if (drmKeySystem != null) {
            item.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(drmKeySystem.uuid).setLicenseUri(licenseUrl).build())
        }
        val mediaItem = item.build()
        playingDash = Util.inferContentType(android.net.Uri.parse(manifestUrl)) == C.CONTENT_TYPE_DASH
        adsLoader?.release()
        adsLoader = null
        val content: MediaSource = if (playingDash) {
            DashMediaSource.Factory(dataSourceFactory)
                .setManifestParser(AdAwareDashManifestParser(eventSubscriptionManager))
                .setLoadErrorHandlingPolicy(ErrorRetryPolicy(components))
                .createMediaSource(mediaItem)
        } else {
            DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem)
        }
        val source = if (adBreaks.isEmpty()) content else {
            val loader = HelioAdsLoader(adBreaks, eventSubscriptionManager).also { adsLoader = it }
            loader.setPlayer(player)
            AdsMediaSource(content, DataSpec(Uri.parse(manifestUrl)), loader, DashMediaSource.Factory(dataSourceFactory), loader, NO_AD_VIEWS)
        }
        player.setMediaSource(source, startPositionMs ?: C.TIME_UNSET)
        player.playWhenReady = playWhenReady
        player.prepare()
    }

    /** The track selection the player works to (the video quality caps among them). */
    val trackSelectionParameters: TrackSelectionParameters
        get() = player.trackSelectionParameters

    /**
     * Selects no video above [maxBitrate] or [maxWidth] x [maxHeight] (null: no limit); with
     * [clearBuffer], media already buffered is dropped by reloading from the current position.
     * Callable from any thread: the change is made on the player's thread.
     */
    fun setMaximumVideoQuality(maxBitrate: Int?, maxWidth: Int?, maxHeight: Int?, clearBuffer: Boolean) {
        if (Looper.myLooper() != player.applicationLooper) {
            Handler(player.applicationLooper).post { setMaximumVideoQuality(maxBitrate, maxWidth, maxHeight, clearBuffer) }
            return
        }
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setMaxVideoBitrate(maxBitrate ?: Int.MAX_VALUE)
            .setMaxVideoSize(maxWidth ?: Int.MAX_VALUE, maxHeight ?: Int.MAX_VALUE)
            .build()
        if (clearBuffer && player.currentMediaItem != null) player.seekTo(player.currentPosition)
    }

    /** The tracks of the stream playing, as the player found them. */
    val currentTracks: Tracks
        get() = player.currentTracks

    /** Lets the player select subtitles (the stand-in draws them in media3's default style). */
    fun enableSubtitles(appearance: SubtitleAppearance?) = onPlayerThread {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).build()
    }

    /** Lets the player select no subtitles, nor the one [selectTextTrack] still waits to find. */
    fun disableSubtitles() = onPlayerThread {
        pendingTrackIds.remove(C.TRACK_TYPE_TEXT)
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
    }

    fun selectTextTrack(id: Int) = onPlayerThread { applyTrack(C.TRACK_TYPE_TEXT, id) }

    fun selectAudioTrack(id: Int) = onPlayerThread { applyTrack(C.TRACK_TYPE_AUDIO, id) }

    /** Plays the track of [type] whose id is [id], or remembers it until the player finds it. */
    private fun applyTrack(type: Int, id: Int) {
        for (group in player.currentTracks.groups) {
            if (group.type != type) continue
            for (index in 0 until group.length) {
                if (TrackData(group.mediaTrackGroup, index).hashCode() != id) continue
                pendingTrackIds.remove(type)
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(type, false)
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
                    .build()
                return
            }
        }
        pendingTrackIds[type] = id
    }

    private fun onPlayerThread(action: () -> Unit) {
        if (Looper.myLooper() == player.applicationLooper) action() else Handler(player.applicationLooper).post(action)
    }

    /** Shows the player's picture in [container]: media3's player view (without its controls) on this player, filling it. */
    fun attachView(container: ViewGroup) {
        val view = PlayerView(container.context).apply {
            useController = false
            player = this@HelioVideoEngine.player
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Plays the sound at [volume] (0 silent to 1 full). */
    fun setVolume(volume: Float) {
        player.volume = volume
    }

    fun play() = player.play()

    fun pause() = player.pause()

    /** Seeks to [positionMs] on the stitched timeline (a position within a break, to the break's start). */
    override fun seekTo(positionMs: Long, exact: Boolean?) {
        player.setSeekParameters(if (exact == true) SeekParameters.EXACT else SeekParameters.DEFAULT)
        player.seekTo(adsLoader?.contentPositionMs(positionMs) ?: positionMs)
    }

    fun stop() = player.stop()

    fun release() {
        adsLoader?.release()
        player.removeAnalyticsListener(analyticsListener)
        player.release()
        eventSubscriptionManager.release()
    }

    /** The same event time, at [positionMs]. */
    private fun AnalyticsListener.EventTime.at(positionMs: Long) = AnalyticsListener.EventTime(
        realtimeMs, timeline, windowIndex, mediaPeriodId, positionMs, currentTimeline, currentWindowIndex, currentMediaPeriodId,
        currentPlaybackPositionMs, totalBufferedDurationMs,
    )

    private fun emitState(eventTime: AnalyticsListener.EventTime, state: PlaybackState) {
        val previous = lastState
        lastState = state
        eventSubscriptionManager.emit(PlayStateChangedEvent(HelioEventTime(eventTime), player.playWhenReady, state, previous))
    }

    private companion object {
        /** Client-side ads here show in the player's own view: the ads loader asks for no view of its own. */
        val NO_AD_VIEWS = object : AdViewProvider {
            override fun getAdViewGroup(): ViewGroup? = null
        }
    }
}
