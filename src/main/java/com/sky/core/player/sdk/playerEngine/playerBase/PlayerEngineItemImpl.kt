package com.sky.core.player.sdk.playerEngine.playerBase

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import app.ads.AdBreakTimeline
import app.ads.AdPlaybackState
import app.analytics.AdBreakCompleteEvent
import app.analytics.AdBreakStartedEvent
import app.analytics.AdCompleteEvent
import app.analytics.AdInsertionFailureEvent
import app.analytics.AdStartedEvent
import app.analytics.PeriodDurationEvent
import app.analytics.PlayStateChangedEvent
import app.analytics.PlaybackSpeedChangedEvent
import app.analytics.PlaybackState
import app.analytics.PlayerErrorEvent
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
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.TextTrackFormat
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.CSAIAdBreakManager
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.CSAIAdBreakManagerImpl
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.CSAIAdBreakMapperArgs
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.CSAIAdBreakMapperImpl
import com.sky.core.player.sdk.playerEngine.playerBase.seek.SeekController
import com.sky.core.player.sdk.playerEngine.playerBase.seek.SeekControllerArgs
import com.sky.core.player.sdk.ui.VideoPlayerView
import drm.DrmKeySystem
import java.util.concurrent.CopyOnWriteArrayList
import app.logging.Logger2
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import player.error.PlaybackError
import player.session.PlayerStateList
import time.SeekableTimeRange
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
 * pauses or ends; a seek is told when the engine starts it and again when it has done it.
 * The session's client-side ad breaks ([onAdBreaksReceived], on demand content) go to the engine,
 * which plays them in the content ([CSAIAdBreakManager] keeps which engine break is which); the
 * listeners hear each break's and ad's start and end and, while an ad plays, where it is. Seeks go
 * through the playback type's [SeekController] (from [di]): positions are content positions, the
 * engine's are on its stitched timeline (the breaks played in), and a seek just before a watched
 * break goes past it; a break not yet played before the seek's end plays first (the engine's rule).
 * With a [videoPlayerView], each engine's picture shows in its video container, until the next
 * engine's or until release; [showIn] moves it to another view.
 */
class PlayerEngineItemImpl(
    private val engineBuilder: HelioVideoEngineBuilder,
    private var videoPlayerView: VideoPlayerView? = null,
    private val di: DI,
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

    /** The states reported, in order. */
    private val stateHistory = PlayerStateList()
    private var durationMs = 0L
    private var seekController: SeekController? = null
    private val adBreaks: CSAIAdBreakManager = CSAIAdBreakMapperArgs(
        { adBreak, e -> Logger2.warn(TAG) { "ad break ${adBreak.id} not played: ${e.message}" } },
        { adBreak, ad, e -> Logger2.warn(TAG) { "ad ${ad.identifier} of ${adBreak.id} not played: ${e.message}" } },
    ).let { CSAIAdBreakManagerImpl(CSAIAdBreakMapperImpl(it.onHelioAdBreakCreationError, it.onHelioAdCreationError)) }

    /** Where a position of the engine is on its timeline: in the content, or in an ad. */
    private val timelinePosition = AdPlaybackState()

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
        stateHistory.clear()
        hasBeenReady = false
        seekController = di.direct.instance(arg = SeekControllerArgs(playoutResponse.assetType))
        val newEngine = engineBuilder.build()
        engine = newEngine
        videoPlayerView?.videoContainer?.run {
            removeAllViews()
            newEngine.attachView(this)
        }
        with(newEngine.eventSubscriptionManager) {
            addListener(PlayStateChangedEvent::class.java) { onPlayStateChanged(it) }
            addListener(PlayerErrorEvent::class.java) { onPlayerError(it) }
            addListener(PeriodDurationEvent::class.java) { event ->
                durationMs = event.durationMs
                listeners.forEach { it.playbackDurationChanged(event.durationMs) }
            }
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
                seekController?.handleSeekEvent(event, stateHistory, state, adBreaks.obtainAdBreaks(), listeners, {}, ::onStateSet, {})
            }
            addListener(AdBreakStartedEvent::class.java) { event ->
                adBreaks.obtainMappedAdBreak(event.adBreakId)?.let { adBreak -> listeners.forEach { AdBreakDispatcher(adBreak, 0).invoke(it) } }
            }
            addListener(AdStartedEvent::class.java) { event ->
                adOf(event.adBreakId, event.adId) { ad, adBreak -> listeners.forEach { it.onAdStarted(ad, adBreak) } }
            }
            addListener(AdCompleteEvent::class.java) { event ->
                adOf(event.adBreakId, event.adId) { ad, adBreak ->
                    val watched = adBreaks.markCsaiAdAsWatched(event.adBreakId, ad)
                    listeners.forEach { it.onAdEnded(watched, adBreak) }
                }
            }
            addListener(AdBreakCompleteEvent::class.java) { event ->
                adBreaks.obtainMappedAdBreak(event.adBreakId)?.let { adBreak -> listeners.forEach { AdBreakDispatcher(adBreak, 1).invoke(it) } }
            }
            addListener(AdInsertionFailureEvent::class.java) { event ->
                adOf(event.adBreakId, event.adId) { ad, adBreak ->
                    val error = CommonPlayerError(AD_INSERTION_ERROR, event.exception.message, isFatal = false, cause = event.exception)
                    listeners.forEach { it.onAdError(error, ad, adBreak) }
                }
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
            if (PlaybackType.isLive(playoutResponse.assetType)) emptyList() else adBreaks.processVodCSAIHelioAdBreaks(),
        )
    }

    override fun onAdBreaksReceived(adBreaks: List<AdBreakData>) {
        this.adBreaks.clearAdBreaks()
        this.adBreaks.onAdBreaksReceived(adBreaks)
        listeners.forEach { it.onAdBreakDataReceived(adBreaks) }
    }

    /** The ad [adId] of the engine's break [adBreakId], with the break, to [action] (nothing when either is not known). */
    private inline fun adOf(adBreakId: String, adId: String, action: (AdData, AdBreakData) -> Unit) {
        val adBreak = adBreaks.obtainMappedAdBreak(adBreakId) ?: return
        adBreak.ads.firstOrNull { it.identifier == adId }?.let { action(it, adBreak) }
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
        val range = SeekableTimeRange(0, durationMs.coerceAtLeast(0), null, true)
        seekController?.seekWithAdBreaks(current, positionInMs, false, adBreaks.obtainAdBreaks(), range, ::onStateSet, listeners)
    }

    /** The seek controller set the state (its listeners hear it from the controller). */
    private fun onStateSet(newState: PlayerState) {
        state = newState
        stateHistory += newState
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

    override fun disableSubtitles() {
        subtitlesEnabled = false
        subtitleId = null
        engine?.disableSubtitles()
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
        stateHistory += newState
        listeners.forEach { it.playbackStateChanged(newState) }
        if (newState == PlayerState.PLAYING || newState == PlayerState.PAUSED || newState == PlayerState.FINISHED) {
            reportPosition()
        } else {
            positionHandler.removeCallbacks(positionTick)
        }
    }

    private fun reportPosition() {
        val current = engine ?: return
        positionUpdates(contentPosition(current.currentPositionMs), state == PlayerState.PLAYING)
    }

    /**
     * Where the engine's [positionMs] (on its stitched timeline) is in the content; within an ad,
     * the listeners hear where it is in the ad and in its break, and the content's is the break's.
     */
    private fun contentPosition(positionMs: Long): Long {
        val stitched = adBreaks.obtainAdBreaks()
        if (stitched.isEmpty()) return positionMs
        AdBreakTimeline.updateAdPosition(timelinePosition, stitched, positionMs, false)
        if (timelinePosition.inAdBreak) with(timelinePosition.currentAd) {
            listeners.forEach { it.onAdPositionUpdate(adPosition, breakPosition, ad, adBreak) }
        }
        return timelinePosition.adOffset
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
        const val AD_INSERTION_ERROR = "AD_INSERTION"
        private const val TAG = "PlayerEngineItemImpl"

        // The bodies of the ad break callbacks (AdBreakDispatcher).
        @JvmStatic
        fun notifyAdBreakStarted(adBreak: AdBreakData, listener: PlayerEngineItemListener): Any {
            listener.onAdBreakStarted(adBreak)
            return Unit
        }

        @JvmStatic
        fun notifyAdBreakEnded(adBreak: AdBreakData, listener: PlayerEngineItemListener): Any {
            listener.onAdBreakEnded(adBreak)
            return Unit
        }

        /** The break was passed over: each of its ads, skipped. */
        @JvmStatic
        fun notifyAdBreakSkipped(adBreak: AdBreakData, listener: PlayerEngineItemListener): Any {
            adBreak.ads.forEach { listener.onAdSkipped(it, adBreak) }
            return Unit
        }

        @JvmStatic
        fun notifyAdBreakDataReceived(adBreak: AdBreakData, listener: PlayerEngineItemListener): Any {
            listener.onAdBreakDataReceived(listOf(adBreak))
            return Unit
        }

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
