package player.session

import app.analytics.ThumbnailDataEvent
import app.listener.CapEvaluator
import app.listener.CapSource
import app.listener.VideoQualityCapAnalyticsReporter
import app.listener.VideoQualityCapSelectorImpl
import app.playback.state.FinishedState
import app.playback.state.PlayerInitState
import app.playback.state.PlayerLoadingState
import app.playback.state.SessionStateMachine
import app.logging.Logger2
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.bookmark.BookmarkService
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.log.VideoStartupTimer
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.sessionController.BufferingTimer
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration
import com.sky.core.player.sdk.thumbnails.ThumbnailManager
import com.sky.core.player.sdk.trackselection.VideoQualityCapAnalyticsManager
import com.sky.core.player.sdk.trackselection.VideoQualityCapSelector
import com.sky.core.player.sdk.util.NetworkMonitor
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.sps.api.heartbeat.SpsHeartbeatExistsException
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.api.play.payload.SpsBasePlayEvents
import com.sky.sps.api.play.payload.SpsHeartbeatPayload
import com.sky.sps.client.SpsHeartbeatCallback
import com.sky.sps.client.SpsLibraryApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import player.error.PlaybackError
import playlist.SessionState
import playlistmodel.SessionMode
import thumbnail.ThumbnailArgs
import com.sky.core.player.addon.common.session.SessionMetadata as AddonSessionMetadata

/**
 * Runs one playback session: asks the OVP for the item's playout, plays it on the player engine
 * item, and tells the session listener each status the session goes through (WAITING_FOR_CONTENT
 * from the start, LOADING once the player loads the stream, then the player's states, KILLED at the stop),
 * the start, pauses and end of playback, the duration, and errors (an OVP failure ends the session
 * as ERRORED before anything plays). [stop] releases the player; after it (STOPPED) nothing more is reported.
 * The session's add-ons hear of it through [addonManager]: they are set up and told the session
 * will start before the playout is asked for, get the playout before the player does, and hear each
 * player event and the session's end (finished, errored or killed by [stop]).
 * In a playlist the session moves between engines ([attachEngine]) and is started by the
 * playlist's start actions: a prepared item fetches its playout on an engine that plays nothing and
 * plays it once it is moved onto the shared player.
 * The player's position (each second while it plays) and the end of each seek go to the add-ons
 * and the listener; the client-side ad breaks the add-ons fetched go to the player, and each break
 * and ad it plays (start, end, position, error) to the add-ons; its volume changes ([setVolume]) go to the listener as a percentage.
 * The video quality caps (the session's maxQuality, its cellular bitrate limit as [networkMonitor]
 * sees the network, and [applyVideoQualityCap]) go to the player from the start of playback on.
 * Each playback gets its own [thumbnailManager] (from [thumbnailManagers], with
 * [thumbnailConfiguration]), fed the thumbnail sheets the stream's manifest announces.
 * The session's playback state is its [stateMachine]'s (app.playback.state): the session feeds it
 * each step (add-ons loading, the playout asked for and given, the ad session, the player loading,
 * buffering, playing, pausing, seeking, the end, errors, the stop); the states report the statuses,
 * time the startup on [videoStartupTimer], tell the add-ons of the player's events and time each
 * buffering spell on [bufferingTimer] (a spell longer than its timeout ends the session in a "BLC"
 * error).
 * The session keeps its item's bookmark through [bookmarkService] (not for live streams): the
 * position each time the playback changes state (plays, pauses, buffers) and once more at its end
 * (stopped or errored; the start again once the content played to its end). Unless its options
 * say where to start, an OVP item starts from the bookmark the bookmarking server keeps for it.
 */
class SessionControllerImpl(
    sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
    val sessionMetadata: SessionMetadata,
    private var sessionListener: PlayerListener?,
    private val ovpService: OVPService,
    internal var playerEngineItem: PlayerEngineItem,
    private val threadScope: ThreadScope,
    val addonManager: AddonManager,
    private val asyncScope: CoroutineScope,
    networkMonitor: NetworkMonitor,
    private val thumbnailManagers: (ThumbnailArgs) -> ThumbnailManager,
    private val thumbnailConfiguration: ThumbnailConfiguration,
    videoStartupTimer: VideoStartupTimer,
    bufferingTimer: BufferingTimer?,
    private val sps: () -> SpsLibraryApi,
    private val bookmarkService: BookmarkService,
) : PlayerEngineItemListener, SessionControllerInternal, BufferingTimerListener {

    var sessionItem: SessionItem = sessionItem

    /** The statuses the session went through, in order. */
    internal val stateHistory = PlayerStateList()

    var playoutResponse: PlayoutResponse? = null
        private set

    private var playbackStarted = false

    private var sessionEnded = false

    /** Whether the session keeps its playout's heartbeat (it stops it at [stop]). */
    private var heartbeatStarted = false

    /** The player's last reported position, which each heartbeat carries. */
    private var positionMs: Long? = null

    /** Where the bookmarking server says the item was left (null: nowhere, or not asked). */
    private var bookmarkMs: Long? = null

    /** Whether the player played the content to its end. */
    private var contentEnded = false

    /** The ad playing (its break's id and its own; null between ads) and the last quartile the session reported of it. */
    private var playingAd: Pair<String, String>? = null
    private var adQuartile = Quartile.START

    /** Whether the add-ons are set up for the session: only then do they hear its end. */
    private var addonsReady = false

    /** The session's role in its playlist (a session on its own has the player). */
    internal var sessionState = SessionState.ACTIVE
        private set

    internal val videoQualityCapAnalyticsManager: VideoQualityCapAnalyticsManager = VideoQualityCapAnalyticsReporter(addonManager)

    private val videoQualityCapSelector: VideoQualityCapSelector = VideoQualityCapSelectorImpl(sessionOptions, networkMonitor)

    val status: PlayerState
        get() = stateHistory.lastOrNull() ?: PlayerState.IDLE

    internal val tag: String = TAG

    /** The session's log tag (the buffering timer logs under it). */
    val sessionTag: String get() = tag

    /** Where the player's events go: the session's listener (null after [stop]). */
    val adController: PlayerListener?
        get() = sessionListener

    /** Where the player's position and speed go: the session's listener too. */
    val defaultAdController: PlayerListener?
        get() = sessionListener

    /** The engine item the session plays on (a session always has one). */
    fun getOrCreatePlayerEngineItem(): PlayerEngineItem = playerEngineItem

    /**
     * The session's playback state. The statuses its states dispatch are recorded and reported by
     * [updateStatus]; the states set the bookmarks (mid-stream on each change of the playback, and
     * at the end); the session has no retry or live preroll recovery, so those callbacks do nothing,
     * and the player's position is not known here (the states' "none").
     */
    internal val stateMachine: SessionStateMachine = SessionStateMachine(
        SessionListenerRelay({ sessionListener }, ::updateStatus), threadScope, bufferingTimer, this,
        onPauseCallback = ::setStateChangeBookmark, addonManager, videoStartupTimer,
        clearSessionLambda = { endAddonSession(finished = stateMachine.currentState is FinishedState) },
        onStartCallback = ::setEndBookmark, positionProvider = { Int.MIN_VALUE }, onSeekCallback = {}, durationProvider = {},
        playerUseStrategy = SessionMode.SINGLE_SESSION, controllerTag = TAG,
    )

    /** The seek thumbnails of the stream playing (null before playback and after [stop]). */
    @Volatile
    var thumbnailManager: ThumbnailManager? = null
        private set

    fun start() {
        stateMachine.registerStartupMilestones()
        stateMachine.currentState.onSessionStart()
        val addonSessionMetadata = AddonSessionMetadata(
            PrefetchStage.NotApplicable,
            analyticsCustomProperties = sessionMetadata.analyticsCustomProperties.orEmpty(),
        )
        asyncScope.launch {
            addonManager.initialiseSession(sessionItem, sessionOptions, sessionMetadata.userMetadata, addonSessionMetadata).await()
            threadScope.postInMainThreadIfNeeded {
                addonsReady = true
                // Stopped while the add-ons were set up: they hear now that the session was killed.
                if (status != PlayerState.STOPPED) startSession() else endAddonSession(finished = false)
            }
        }
    }

    private fun startSession() {
        stateMachine.currentState.onAddonsReady()
        addonManager.sessionWillStart(sessionMetadata.assetMetadata)
        val item = sessionItem
        // An item played before starts where it was left: its bookmark is asked for before its playout
        // (none, or a failed answer, starts it from the beginning).
        if (item is OvpSessionItem && keepsBookmarks && sessionOptions.startPositionInMilliseconds == null && sessionOptions.bookmarkRules.readBookmark) {
            ovpService.updateBookmark(
                item, sessionOptions.bookmarkRules, sessionMetadata,
                { found -> threadScope.postInMainThreadIfNeeded { bookmarkMs = found?.positionMS; requestPlayout() } },
                { threadScope.postInMainThreadIfNeeded { requestPlayout() } },
            )
        } else {
            requestPlayout()
        }
    }

    private fun requestPlayout() {
        if (status == PlayerState.STOPPED) return
        // The OVP answers on its own threads; the player and the listener are used on the main one.
        ovpService.startSession(
            sessionItem,
            sessionOptions,
            Completable(
                { response -> threadScope.postInMainThreadIfNeeded { onPlayoutResponse(response) } },
                { exception -> threadScope.postInMainThreadIfNeeded { onPlayoutError(exception) } },
            ),
        )
    }

    /** Asks for [capEvaluator] as [capSource]'s video quality cap (null withdraws it); the lowest cap applies. */
    fun applyVideoQualityCap(capEvaluator: CapEvaluator?, capSource: CapSource) = videoQualityCapSelector.applyCap(capEvaluator, capSource)

    /** Whether the player plays (once it has loaded): the options' autoPlay, until the session is played or paused. */
    var autoPlay = sessionOptions.autoPlay
        private set

    fun play() = playerEngineItem.play().also { autoPlay = true }

    /** Plays the sound at [volume] (0 silent to 1 full). */
    fun setVolume(volume: Float) = threadScope.postInMainThreadIfNeeded { FrameRateVolumeDispatcher(this, volume, 1).invoke() }

    fun pause() = playerEngineItem.pause().also { autoPlay = false }

    /** Shows the subtitle track [id], in the session's subtitle appearance. */
    fun selectSubtitle(id: Int) = threadScope.postInMainThreadIfNeeded { TrackSelectionDispatcher(this, id, 0).invoke() }

    /** Shows no subtitles until a subtitle track is selected again. */
    fun disableSubtitles() = threadScope.postInMainThreadIfNeeded { playerEngineItem.disableSubtitles() }

    /** Plays the audio track [id]. */
    fun selectAudio(id: Int) = threadScope.postInMainThreadIfNeeded { TrackSelectionDispatcher(this, id, 4).invoke() }

    fun seek(positionInMs: Long) {
        addonManager.nativePlayerWillSeek(positionInMs)
        stateMachine.currentState.onReset()
        playerEngineItem.seek(positionInMs)
    }

    override fun stop() {
        if (status == PlayerState.STOPPED) return
        stateMachine.currentState.onSessionStop()
        endAddonSession(finished = false)
        videoQualityCapSelector.release()
        playerEngineItem.removeListener(this)
        playerEngineItem.stop()
        playerEngineItem.release()
        thumbnailManager?.release()
        thumbnailManager = null
        ovpService.releaseSession(sessionItem)
        if (heartbeatStarted) ovpService.deleteSession(sessionItem)
        updateStatus(PlayerState.STOPPED)
        sessionListener = null
    }

    override fun attachEngine(engine: PlayerEngineItemInternal, sessionState: SessionState) {
        if (engine === playerEngineItem) return
        playerEngineItem.removeListener(this)
        playerEngineItem = engine
        this.sessionState = sessionState
        // The caps follow the session onto its new engine.
        if (videoQualityCapSelector.isAttached) videoQualityCapSelector.attach(this)
    }

    override fun onSessionMessage(message: SessionMessage) {
        // Preparing fetches the playout; there is no preloading player to ask for more.
        if (message != PreloadRequestAction && status == PlayerState.IDLE) start()
    }

    override fun onPlaybackMessage(message: PlaybackMessage) {
        val response = playoutResponse
        when {
            status == PlayerState.IDLE -> start()
            // The playout came while the item was prepared: play it on the engine it now has.
            response != null -> startPlayback(response)
            // Else the playout is on the way and plays on this engine when it comes.
        }
    }

    private fun onPlayoutResponse(response: PlayoutResponse) {
        // A session stopped while its playout was on the way plays nothing.
        if (status == PlayerState.STOPPED) return
        stateMachine.currentState.onPlayoutResponse()
        // The add-ons see the playout first and may change it (e.g. the stream of inserted ads).
        val addonsDone = addonManager.sessionDidStart(response, sessionMetadata.assetMetadata, sessionOptions)
        asyncScope.launch {
            val playout = addonsDone.await()
            threadScope.postInMainThreadIfNeeded {
                stateMachine.currentState.onPlayoutReady()
                startPlayback(playout)
            }
        }
    }

    private fun startPlayback(response: PlayoutResponse) {
        if (status == PlayerState.STOPPED) return
        playoutResponse = response
        thumbnailManager?.release()
        thumbnailManager = thumbnailManagers(ThumbnailArgs(thumbnailConfiguration, response.assetType) { message, details ->
            Logger2.warn(TAG) { "thumbnail download failed: $message ${details().orEmpty()}" }
        })
        playerEngineItem.addListener(this)
        videoQualityCapSelector.attach(this)
        // The client-side ad breaks the add-ons fetched play in the content.
        ((addonManager as? AddonManagerImpl)?.adsFetchProgress?.value as? AddonManager.AdsFetchProgress.Ready)
            ?.let { playerEngineItem.onAdBreaksReceived(it.adBreakResponse.adBreaks) }
        val startPosition = sessionOptions.startPositionInMilliseconds ?: response.bookmark?.positionMS ?: bookmarkMs
        playerEngineItem.startPlayback(response, startPosition, autoPlay)
        startHeartbeat(response)
    }

    /**
     * Keeps the playout's heartbeat with the play server, each beat with the player's position; once the server
     * refuses more beats than the playout allows to miss, the session ends in its error.
     */
    private fun startHeartbeat(response: PlayoutResponse) {
        val heartbeat = response.heartbeat ?: return
        if (heartbeatStarted) return
        val events = SpsBasePlayEvents(SpsHeartbeatPayload(heartbeat.url, heartbeat.frequency, heartbeat.allowedMissed))
        val position = object : SpsStreamPositionReader {
            override val streamPosition: Int? get() = positionMs?.toInt()
        }
        val stopStream = object : SpsHeartbeatCallback {
            override fun stopStream(errorCode: String?) =
                playbackError(PlaybackError(errorCode ?: HEARTBEAT_ERROR, "heartbeat refused", isFatal = true, domain = OVP_ERROR_DOMAIN))
        }
        try {
            sps().scheduleHeartbeatProcess(events, position, null, stopStream)
            heartbeatStarted = true
        } catch (e: SpsHeartbeatExistsException) {
            // One heartbeat at a time: another session keeps its own.
            Logger2.warn(TAG) { "heartbeat not started: ${e.message}" }
        }
    }

    /** Whether the session keeps bookmarks: a live stream has no place to come back to. */
    private val keepsBookmarks: Boolean get() = !PlaybackType.isLive(sessionItem.assetType)

    /** Mid-stream: the position where the playback changed state is the bookmark. */
    private fun setStateChangeBookmark() {
        val position = positionMs ?: return
        Logger2.debug(TAG) { "Setting playbackStateChange bookmark" }
        setBookmark(position, "playbackStateChange bookmark failed")
    }

    /** At the end: the last position, or the start once the content played to its end. */
    private fun setEndBookmark() {
        val position = if (contentEnded) 0L else positionMs ?: return
        setBookmark(position, "Failed to set bookmark")
    }

    private fun setBookmark(positionInMs: Long, failure: String) {
        if (!keepsBookmarks) return
        bookmarkService.setBookmark(
            sessionItem, sessionMetadata, positionInMs,
            Completable({ Logger2.debug(TAG) { "Bookmark set" } }, { Logger2.warn(TAG) { "$BOOKMARK_ERROR: $failure: ${it.message}" } }),
        )
    }

    /** Tells the add-ons the session ends: [finished] after its content played to the end, else killed. */
    private fun endAddonSession(finished: Boolean) {
        if (sessionEnded || !addonsReady) return
        sessionEnded = true
        addonManager.nativePlayerWillStop()
        addonManager.sessionWillEnd()
        if (finished) addonManager.onSessionEndAfterContentFinished() else addonManager.onSessionKilled()
    }

    private fun onPlayoutError(exception: Exception) {
        if (status == PlayerState.STOPPED) return
        val code = (exception as? OvpException)?.statusCode ?: exception.javaClass.simpleName
        playbackError(PlaybackError(code, exception.message, isFatal = true, domain = OVP_ERROR_DOMAIN, cause = exception))
    }

    override fun playbackStateChanged(playerState: PlayerState) {
        val previous = status
        val firstPlay = playerState == PlayerState.PLAYING && !playbackStarted
        if (firstPlay) playbackStarted = true
        val loading = playerState in PLAYER_LOADING_STATES
        // The player's first report: it loads the stream, and buffers it before it plays or pauses.
        if (loading && stateMachine.currentState is PlayerInitState) stateMachine.currentState.onLoad()
        if (loading && playerState != PlayerState.REBUFFERING && stateMachine.currentState is PlayerLoadingState) stateMachine.currentState.onVolume()
        when (playerState) {
            PlayerState.PLAYING -> stateMachine.currentState.onPlayerPlaying()
            PlayerState.PAUSED -> stateMachine.currentState.onPause()
            PlayerState.REBUFFERING -> stateMachine.currentState.onPlayerRebuffering()
            PlayerState.FINISHED -> {
                contentEnded = true
                stateMachine.currentState.onPlayerFinished()
            }
            else -> Unit
        }
        val listener = sessionListener ?: return
        when (playerState) {
            PlayerState.PLAYING -> if (firstPlay) listener.onPlaybackStarted()
            PlayerState.PAUSED -> if (previous != PlayerState.PAUSED) listener.onPlaybackPaused()
            PlayerState.REBUFFERING -> listener.onBufferingStarted()
            PlayerState.FINISHED -> listener.onPlaybackEnded()
            else -> Unit
        }
    }

    override fun playbackDurationChanged(durationInMs: Long) = threadScope.postInMainThreadIfNeeded {
        addonManager.playbackDurationChanged(durationInMs)
        PlaybackEventDispatcher(this, durationInMs, 0).invoke()
    }

    override fun thumbnailDataReceived(event: ThumbnailDataEvent) {
        thumbnailManager?.addEvent(event)
    }

    override fun playbackSpeedChanged(timestamp: Long, speed: Float) =
        threadScope.postInMainThreadIfNeeded { PlaybackSpeedDispatcher(this, timestamp, speed).invoke() }

    override fun frameRateChanged(frameRate: Float) = threadScope.postInMainThreadIfNeeded { FrameRateVolumeDispatcher(this, frameRate, 0).invoke() }

    override fun volumeChanged(percentage: Int) = threadScope.postInMainThreadIfNeeded { TrackSelectionDispatcher(this, percentage, 2).invoke() }

    override fun playerDidSeek(positionInMs: Long) = threadScope.postInMainThreadIfNeeded {
        addonManager.nativePlayerDidSeek(positionInMs)
        PlaybackEventDispatcher(this, positionInMs, 2).invoke()
    }

    override fun playbackCurrentTimeChanged(positionInMs: Long) = threadScope.postInMainThreadIfNeeded {
        positionMs = positionInMs
        addonManager.playbackCurrentTimeChanged(positionInMs, null)
        PlaybackEventDispatcher(this, positionInMs, 3).invoke()
    }

    // The ad breaks and ads the player plays: the add-ons hear of each.
    override fun onAdBreakStarted(adBreak: AdBreakData) = addonManager.onAdBreakStarted(adBreak)

    override fun onAdBreakEnded(adBreak: AdBreakData) = addonManager.onAdBreakEnded(adBreak)

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        playingAd = adBreak.id to adData.identifier
        adQuartile = Quartile.START
        addonManager.onAdStarted(adData, adBreak)
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        reportAdQuartiles(Quartile.VIEWED_TO_COMPLETION, adData, adBreak)
        playingAd = null
        addonManager.onAdEnded(adData, adBreak)
    }

    override fun onAdPositionUpdate(adPosition: Long, adBreakPosition: Long, adData: AdData, adBreak: AdBreakData) {
        addonManager.onAdPositionUpdate(adPosition, adBreakPosition, adData, adBreak)
        // The quarters of the ad it has passed: a quarter, half or three quarters of its duration.
        reportAdQuartiles(Quartile.entries[(1..3).count { adPosition * 4 >= adData.duration * it }], adData, adBreak)
    }

    /** The add-ons hear of each quartile of the playing ad up to [reached] that they have not heard of, in order. */
    private fun reportAdQuartiles(reached: Quartile, adData: AdData, adBreak: AdBreakData) {
        if (playingAd != adBreak.id to adData.identifier) return
        while (adQuartile < reached) {
            adQuartile = Quartile.entries[adQuartile.ordinal + 1]
            addonManager.onReportAdQuartileReached(adQuartile, adData, adBreak)
        }
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) = addonManager.onAdError(error, adData, adBreak)

    /** Also called from the buffering timer's thread: handled on the main thread. */
    override fun playbackError(error: PlaybackError) = threadScope.postInMainThreadIfNeeded {
        if (!sessionEnded && error.isFatal) {
            // The add-ons get the error before the stop.
            sessionEnded = true
            addonManager.nativePlayerDidError(CommonPlayerError(error.code, error.message, error.isFatal, cause = error))
            addonManager.nativePlayerWillStop()
            addonManager.onSessionErrored()
        }
        // The error state reports ERRORED and hands the error to the listener.
        stateMachine.currentState.onError(error)
    }

    private fun updateStatus(newStatus: PlayerState) {
        if (newStatus == status) return
        stateHistory.add(newStatus)
        sessionListener?.onStreamChanged(newStatus)
    }

    companion object {
        const val OVP_ERROR_DOMAIN = "OVP"
        private const val HEARTBEAT_ERROR = "HEARTBEAT"
        private const val BOOKMARK_ERROR = "BMC"
        private val PLAYER_LOADING_STATES = setOf(PlayerState.WAITING_FOR_CONTENT, PlayerState.PLAYING, PlayerState.PAUSED, PlayerState.REBUFFERING)
        private const val TAG = "SessionControllerImpl"
    }
}
