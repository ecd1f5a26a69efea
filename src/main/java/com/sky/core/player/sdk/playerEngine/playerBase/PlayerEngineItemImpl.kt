package com.sky.core.player.sdk.playerEngine.playerBase

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import app.analytics.PeriodDurationEvent
import app.analytics.PlayStateChangedEvent
import app.analytics.PlaybackSpeedChangedEvent
import app.analytics.PlaybackState
import app.analytics.PlayerErrorEvent
import app.analytics.PlayerState2 as SeekStage
import app.analytics.SeekEvent
import app.analytics.ThumbnailDataEvent
import app.analytics.TracksChangedEvent
import app.analytics.VideoFrameRateChangedEvent
import app.analytics.VolumeChangedEvent
import app.subtitle.SubtitleAppearance
import app.track.AudioTrackInfo
import app.track.TextTrackInfo
import app.track.TrackData
import com.comcast.helio.api.HelioVideoEngine
import com.comcast.helio.api.HelioVideoEngineBuilder
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.TextTrackFormat
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.ui.VideoPlayerView
import drm.DrmKeySystem
import java.util.concurrent.CopyOnWriteArrayList
import player.error.PlaybackError
import kotlin.math.roundToInt

/**
 * Plays a playout on the player library's video engine, built anew for each playback, and turns
 * the engine's events into the SDK's player states: buffering before the first frame is
 * WAITING_FOR_CONTENT and after it REBUFFERING, ready is PLAYING or PAUSED by play-when-ready, the
 * end is FINISHED, and an error is ERRORED (with the error reported). A state equal to the last
 * one reported is not reported again. The maximum video quality, the volume, the subtitles (once
 * enabled) and the audio and subtitle tracks asked for hold for each engine built after them, too; the engine's playback speed and frame rate are passed on,
 * and so are the audio and subtitle tracks it finds (identified as the app's tracks, [AudioTrackInfo], [TextTrackInfo]).
 * While it plays, the position is told every [POSITION_UPDATE_INTERVAL_MS], and once more when it
 * pauses or ends; a seek is told when asked for and again when the engine has done it.
 * With a [videoPlayerView], each engine's picture shows in its video container, until the next
 * engine's or until release; [showIn] moves it to another view.
 */
class PlayerEngineItemImpl(
    private val engineBuilder: HelioVideoEngineBuilder,
    private var videoPlayerView: VideoPlayerView? = null,
) : PlayerEngineItem {
    private val listeners = CopyOnWriteArrayList<PlayerEngineItemListener>()
    internal var engine: HelioVideoEngine? = null
        private set
    private var maximumVideoQuality: Pair<Int?, Pair<Int?, Int>?> = Pair(null, null)
    private var volume: Float? = null
    private var subtitlesEnabled = false
    private var subtitleAppearance: SubtitleAppearance? = null
    private var subtitleId: Int? = null
    private var audioId: Int? = null
    private var state: PlayerState? = null
    private var hasBeenReady = false
    private val positionHandler = Handler(Looper.getMainLooper())

    /** Seeks: (position, done) - false when one is asked for, true once the engine plays from it. */
    @Suppress("UNCHECKED_CAST")
    private val seekUpdates = LongBooleanDispatcher(0, this) as (Long, Boolean) -> Any?

    /** Positions: (position, playing) - while playing, the next comes after the interval. */
    @Suppress("UNCHECKED_CAST")
    private val positionUpdates = LongBooleanDispatcher(1, this) as (Long, Boolean) -> Any?

    private val positionTick = Runnable { reportPosition() }

    override fun addListener(listener: PlayerEngineItemListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: PlayerEngineItemListener) {
        listeners.remove(listener)
    }

    override fun startPlayback(playoutResponse: PlayoutResponse, startPositionInMs: Long?, autoPlay: Boolean) {
        engine?.release()
        state = null
        hasBeenReady = false
        val newEngine = engineBuilder.build()
        engine = newEngine
        videoPlayerView?.videoContainer?.run {
            removeAllViews()
            newEngine.attachView(this)
        }
        with(newEngine.eventSubscriptionManager) {
            addListener(PlayStateChangedEvent::class.java) { onPlayStateChanged(it) }
            addListener(PlayerErrorEvent::class.java) { onPlayerError(it) }
            addListener(PeriodDurationEvent::class.java) { event -> listeners.forEach { it.playbackDurationChanged(event.durationMs) } }
            addListener(ThumbnailDataEvent::class.java) { event -> listeners.forEach { it.thumbnailDataReceived(event) } }
            addListener(PlaybackSpeedChangedEvent::class.java) { event ->
                val timestamp = event.eventTime?.windowPositionMs ?: newEngine.currentPositionMs
                listeners.forEach { it.playbackSpeedChanged(timestamp, event.playbackSpeed) }
            }
            addListener(VideoFrameRateChangedEvent::class.java) { event -> listeners.forEach { it.frameRateChanged(event.framesPerSecond) } }
            addListener(VolumeChangedEvent::class.java) { event -> listeners.forEach { it.volumeChanged((event.volume * 100).roundToInt()) } }
            addListener(TracksChangedEvent::class.java) { event ->
                val (audios, subtitles) = event.tracks.metaData()
                listeners.forEach { it.onTracksChanged(audios, subtitles) }
            }
            addListener(SeekEvent::class.java) { event ->
                if (event.state == SeekStage.PROCESSED) seekUpdates(event.eventTime?.windowPositionMs ?: newEngine.currentPositionMs, true)
            }
        }
        val (maxBitrate, maxResolution) = maximumVideoQuality
        newEngine.setMaximumVideoQuality(maxBitrate, maxResolution?.first, maxResolution?.second, clearBuffer = false)
        volume?.let { newEngine.setVolume(it) }
        if (subtitlesEnabled) newEngine.enableSubtitles(subtitleAppearance)
        subtitleId?.let { newEngine.selectTextTrack(it) }
        audioId?.let { newEngine.selectAudioTrack(it) }
        val protection = playoutResponse.protection
        newEngine.load(
            playoutResponse.session.streamUrl,
            protection.type.keySystem(),
            protection.licenceAcquisitionUrl,
            startPositionInMs,
            autoPlay,
        )
    }

    override fun play() {
        engine?.play()
    }

    /** The picture shows in [view] from now on, no longer in the view it showed in. */
    override fun showIn(view: VideoPlayerView) {
        if (view === videoPlayerView) return
        videoPlayerView?.videoContainer?.removeAllViews()
        videoPlayerView = view
        val current = engine ?: return
        view.videoContainer.run {
            removeAllViews()
            current.attachView(this)
        }
    }

    override fun pause() {
        engine?.pause()
    }

    override fun seek(positionInMs: Long) {
        val current = engine ?: return
        seekUpdates(positionInMs, false)
        current.seekTo(positionInMs)
    }

    override fun stop() {
        engine?.stop()
        report(PlayerState.STOPPED)
    }

    override fun setMaximumVideoQuality(maxBitrate: Int?, maxResolution: Pair<Int?, Int>?, clearBuffer: Boolean) {
        maximumVideoQuality = Pair(maxBitrate, maxResolution)
        engine?.setMaximumVideoQuality(maxBitrate, maxResolution?.first, maxResolution?.second, clearBuffer)
    }

    override fun setVolume(volume: Float) {
        this.volume = volume
        engine?.setVolume(volume)
    }

    override fun enableSubtitles(appearance: SubtitleAppearance?) {
        subtitlesEnabled = true
        subtitleAppearance = appearance
        engine?.enableSubtitles(appearance)
    }

    override fun selectSubtitle(id: Int) {
        subtitleId = id
        engine?.selectTextTrack(id)
    }

    override fun selectAudio(id: Int) {
        audioId = id
        engine?.selectAudioTrack(id)
    }

    override fun release() {
        positionHandler.removeCallbacks(positionTick)
        engine?.release()
        engine = null
        videoPlayerView?.videoContainer?.removeAllViews()
        listeners.clear()
    }

    private fun onPlayStateChanged(event: PlayStateChangedEvent) {
        val newState = when (event.newPlaybackState) {
            PlaybackState.BUFFERING -> if (hasBeenReady) PlayerState.REBUFFERING else PlayerState.WAITING_FOR_CONTENT
            PlaybackState.READY -> {
                hasBeenReady = true
                if (event.playWhenReady) PlayerState.PLAYING else PlayerState.PAUSED
            }
            PlaybackState.ENDED -> PlayerState.FINISHED
            PlaybackState.IDLE, PlaybackState.UNKNOWN -> return
        }
        report(newState)
    }

    private fun onPlayerError(event: PlayerErrorEvent) {
        val exception = event.error.exception
        val code = (exception as? PlaybackException)?.errorCodeName ?: exception.javaClass.simpleName
        report(PlayerState.ERRORED)
        val error = PlaybackError(code, exception.message, isFatal = true, domain = PLAYER_ERROR_DOMAIN, cause = exception)
        listeners.forEach { it.playbackError(error) }
    }

    private fun report(newState: PlayerState) {
        if (newState == state) return
        state = newState
        listeners.forEach { it.playbackStateChanged(newState) }
        if (newState == PlayerState.PLAYING || newState == PlayerState.PAUSED || newState == PlayerState.FINISHED) {
            reportPosition()
        } else {
            positionHandler.removeCallbacks(positionTick)
        }
    }

    private fun reportPosition() {
        val current = engine ?: return
        positionUpdates(current.currentPositionMs, state == PlayerState.PLAYING)
    }

    /** The audio and subtitle tracks of the stream, each with its app track id, name and whether it plays. */
    private fun Tracks.metaData(): Pair<List<AudioTrackMetaData>, List<TextTrackMetaData>> {
        val audios = mutableListOf<AudioTrackMetaData>()
        val subtitles = mutableListOf<TextTrackMetaData>()
        for (group in groups) for (index in 0 until group.length) {
            val format = group.getTrackFormat(index)
            val data = TrackData(group.mediaTrackGroup, index)
            when (group.type) {
                C.TRACK_TYPE_AUDIO -> AudioTrackInfo(format, data, isHidden = false)
                    .let { audios += AudioTrackMetaData(it.id.toInt(), it.title, it.language, group.isTrackSelected(index)) }
                C.TRACK_TYPE_TEXT -> TextTrackInfo(format, data)
                    .let { subtitles += TextTrackMetaData(it.id.toInt(), it.label ?: it.language, it.language, group.isTrackSelected(index), it.isForced, TextTrackFormat.WebVTT.takeIf { _ -> it.mimeType == MimeTypes.TEXT_VTT }) }
            }
        }
        return audios to subtitles
    }

    private fun DrmType.keySystem(): DrmKeySystem? = when (this) {
        DrmType.Widevine -> DrmKeySystem.WIDEVINE
        DrmType.PlayReady -> DrmKeySystem.PLAYREADY
        DrmType.None, DrmType.VGC -> null
    }

    companion object {
        const val PLAYER_ERROR_DOMAIN = "PLAYER"
        const val POSITION_UPDATE_INTERVAL_MS = 1_000L

        // The bodies of the seek and position callbacks (LongBooleanDispatcher).
        /** A seek to [positionInMs]: asked for ([done] false) or done by the engine ([done] true). */
        @JvmStatic
        fun onSeek(item: PlayerEngineItemImpl, positionInMs: Long, done: Boolean): Any {
            item.listeners.forEach { if (done) it.playerDidSeek(positionInMs) else it.playbackSeekStarted(positionInMs, positionInMs) }
            return Unit
        }

        /** Playback is at [positionInMs]; while [playing], the next report follows the interval. */
        @JvmStatic
        fun onPositionUpdate(item: PlayerEngineItemImpl, positionInMs: Long, playing: Boolean): Any {
            item.positionHandler.removeCallbacks(item.positionTick)
            item.listeners.forEach { it.playbackCurrentTimeChanged(positionInMs) }
            if (playing) item.positionHandler.postDelayed(item.positionTick, POSITION_UPDATE_INTERVAL_MS)
            return Unit
        }
    }
}
