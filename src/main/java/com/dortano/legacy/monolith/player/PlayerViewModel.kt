package com.dortano.legacy.monolith.player

import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.core.logging.Logger
import com.dortano.feature.pictureinpicture.PictureInPictureAction
import com.dortano.feature.pictureinpicture.PictureInPictureClickEvents
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.player.AudioFocusHelper
import com.fenrario.dortano.player.tracks.WebvttTrackManager
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.EventData
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.data.SessionControllerArgs
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.di.PlayerControllerInjector
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.util.Capabilities
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.kodein.di.direct
import org.kodein.di.instance
import player.error.DrmError
import player.error.PlaybackError
import player.session.PlayerListener
import player.session.PlaylistController
import player.session.SessionCapabilitiesArgs
import player.session.SessionControllerImpl
import playlist.SessionState
import playlistmodel.SessionMode
import time.SeekableTimeRange

/**
 * View model of the player screen: the item its intent asks for (kept across recreation), the
 * player SDK's session that plays it (kept across configuration changes, stopped when the screen
 * goes), the session's status and duration, its ad breaks (the one playing, as far as it has
 * come), and the events that close the screen (the playback ended, or the screen was opened
 * without an item).
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val coreSdk: CoreSDK,
    pictureInPictureClicks: PictureInPictureClickEvents,
    @ApplicationContext context: Context,
    private val screenPlayer: ScreenPlayer,
) : ViewModel() {

    private val finish = Channel<Unit>(Channel.CONFLATED)
    private val errors = Channel<PlaybackError>(Channel.BUFFERED)
    private val listeners = CopyOnWriteArrayList<PlayerListener>()

    private val _status = MutableStateFlow(PlayerState.IDLE)
    val status: StateFlow<PlayerState> = _status.asStateFlow()

    private val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration.asStateFlow()

    private val _position = MutableStateFlow(0L)
    /** The playing session's position as it last reported it. */
    val position: StateFlow<Long> = _position.asStateFlow()

    private val _muted = MutableStateFlow(false)
    /** Whether the playing session's sound is off, as it last reported its volume. */
    val muted: StateFlow<Boolean> = _muted.asStateFlow()

    private val _tracks = MutableStateFlow(emptyList<AudioTrackMetaData>() to emptyList<TextTrackMetaData>())
    /** The playing session's audio and subtitle tracks, as its player last found them. */
    val tracks: StateFlow<Pair<List<AudioTrackMetaData>, List<TextTrackMetaData>>> = _tracks.asStateFlow()

    private val _adBreaks = MutableStateFlow(emptyList<AdBreakData>())
    /** The playing session's client-side ad breaks, where they start in the content. */
    val adBreaks: StateFlow<List<AdBreakData>> = _adBreaks.asStateFlow()

    private val _adBreak = MutableStateFlow<AdBreakProgress?>(null)
    /** The ad break the session plays now, as far as it has come (null while none plays). */
    val adBreak: StateFlow<AdBreakProgress?> = _adBreak.asStateFlow()

    /** What is left of an ad break ([remainingMs]) of its [durationMs]. */
    data class AdBreakProgress(val remainingMs: Long, val durationMs: Long)

    /** The session playing [playing]'s item (null before [play] and after the screen goes). */
    var session: SessionControllerImpl? = null
        private set
    private var playing: CoreSessionItem? = null

    /** Keeps the session's WebVTT subtitle pick when its player's tracks change (e.g. at a new period). */
    var webvttTracks: WebvttTrackManager? = null
        private set

    /** The player on screen: the SDK's container for the screen's video view (null until a view is bound). */
    private var player: PlayerControllerInjector? = null

    /**
     * The sound's focus: each play asks for it; another app taking it pauses the session (a short
     * loss plays it again after); given up when the screen leaves or goes.
     */
    val audioFocus = AudioFocusHelper(context, playAction = { session?.play() }, pauseAction = { session?.pause() })

    init {
        // Other parts of the screen (the playlist carousel) play through this view model.
        screenPlayer.attach(this)
        // The picture-in-picture window's play and pause buttons act on the session.
        pictureInPictureClicks.clicks.onEach { action ->
            when (action) {
                PictureInPictureAction.Play -> session?.play()
                PictureInPictureAction.Pause -> session?.pause()
            }
        }.launchIn(viewModelScope)
    }

    fun finishEvents(): Flow<Unit> = finish.receiveAsFlow()

    /** The playback errors of the screen's sessions, each once. */
    fun errorEvents(): Flow<PlaybackError> = errors.receiveAsFlow()

    /** The item the screen plays (its intent's, or a new intent's). */
    val item: CoreSessionItem? get() = savedStateHandle[CORE_SESSION_ITEM_KEY]

    /** [listeners] hear every session event of the screen's sessions after the view model does. */
    fun addListeners(vararg listeners: PlayerListener) {
        this.listeners.addAll(listeners)
    }

    /** The screen's sessions from now on show their picture in [video] (the running one too: the screen was recreated). */
    fun bindPlayer(video: VideoPlayerView) {
        player = PlayerControllerInjector(coreSdk.di, video)
        session?.getOrCreatePlayerEngineItem()?.showIn(video)
    }

    /** The new intent's item is the one to play from now on (anew, when the last playback failed). */
    fun onNewIntent(intent: Intent) {
        savedStateHandle[CORE_SESSION_ITEM_KEY] =
            IntentCompat.getParcelableExtra(intent, CORE_SESSION_ITEM_KEY, CoreSessionItem::class.java)
        if (status.value == PlayerState.ERRORED) playing = null
    }

    /** The screen was recreated: its item comes from the kept state, its session (if any) goes on. */
    fun onRestored() {
        Logger.info(TAG) { "player restored with ${savedStateHandle.get<CoreSessionItem>(CORE_SESSION_ITEM_KEY)?.videoMetadata?.contentId}" }
    }

    /**
     * Plays the current item: the running session goes on when it plays that item, otherwise it
     * stops and a new one starts, on the player on screen (none before a view is bound). With no item the screen closes.
     */
    fun play(): SessionControllerImpl? {
        val item = savedStateHandle.get<CoreSessionItem>(CORE_SESSION_ITEM_KEY)
        if (item == null) {
            Logger.error(TAG) { "PlayerActivity not correctly provisioned" }
            finish.trySend(Unit)
            return null
        }
        session?.takeIf { item == playing }?.let { return it }
        val player = player?.direct ?: return null
        session?.stop()
        _duration.value = 0L
        _position.value = 0L
        _muted.value = false
        _tracks.value = emptyList<AudioTrackMetaData>() to emptyList()
        _adBreaks.value = emptyList()
        _adBreak.value = null
        playing = item
        val sessionItem = item.toSessionItem()
        val options = SessionOptions()
        val controller = player.instance<SessionControllerArgs, SessionControllerInternal>(arg = SessionControllerArgs(sessionItem, options, SessionMetadata(), dispatcher))
        // The session plays on the player's engine item, which shows the picture in the screen's view.
        val capabilities = player.instance<SessionCapabilitiesArgs, Capabilities>(CoreSDK.SESSION_CAPABILITIES, SessionCapabilitiesArgs(sessionItem, options))
        controller.attachEngine(player.instance(arg = PlayerEngineItemArgs(player.instance(), capabilities, sessionItem.assetType, SessionMode.SINGLE_SESSION)), SessionState.ACTIVE)
        return (controller as SessionControllerImpl)
            .also { session = it }
            .apply {
                getOrCreatePlayerEngineItem().addListener(tracksListener)
                webvttTracks = getOrCreatePlayerEngineItem().let { item -> WebvttTrackManager(item).also(item::addListener) }
                start()
            }
    }

    /** Plays [item] from now on (another part of the screen asks: the playlist carousel). */
    fun play(item: CoreSessionItem): SessionControllerImpl? {
        savedStateHandle[CORE_SESSION_ITEM_KEY] = item
        return play()
    }

    /** Stops the session: nothing plays until the next [play]. */
    fun stop() {
        session?.stop()
        session = null
        playing = null
    }

    /** Pauses a playing session, plays any other. */
    fun togglePlayPause() {
        val session = session ?: return
        if (status.value == PlayerState.PLAYING) session.pause() else session.play()
    }

    override fun onCleared() {
        screenPlayer.detach(this)
        audioFocus.abandonAudioFocus()
        session?.stop()
        session = null
    }

    /**
     * The SDK's item for the screen's item: a video opened from the downloads plays its download
     * (its stored stream, through its offline record and licence), without asking the play server;
     * any other is asked of the play server by its content id.
     */
    private fun CoreSessionItem.toSessionItem(): SessionItem = videoMetadata.downloadStreamUrl
        ?.takeIf { playbackOrigin == PlaybackOrigin.Downloads && it.isNotEmpty() }
        ?.let { url ->
            val download = DownloadItem(
                videoMetadata.transactionId, url, videoMetadata.contentId, videoMetadata.assetId.orEmpty(), DownloadState.Downloaded, OVP.Transport.DASH,
            )
            DownloadSessionItem(download, DrmType.None)
        } ?: OvpSessionItem(
        contentId = videoMetadata.contentId,
        assetType = when (videoMetadata.streamType) {
            StreamType.VOD -> PlaybackType.VOD
            StreamType.LINEAR -> PlaybackType.Linear
            StreamType.EVENT -> PlaybackType.SingleLiveEvent
        },
        providerVariantId = videoMetadata.providerVariantId.ifEmpty { null },
    )

    private val listener = object : PlayerListener {
        override fun onStreamChanged(status: PlayerState) {
            _status.value = status
            if (status == PlayerState.PLAYING) audioFocus.requestAudioFocus()
            if (status == PlayerState.FINISHED) finish.trySend(Unit)
        }

        override fun onDurationChanged(duration: Long) {
            _duration.value = duration
        }

        override fun playbackError(error: PlaybackError) {
            Logger.error(TAG, error) { "playback of ${playing?.videoMetadata?.contentId} failed" }
            errors.trySend(error)
        }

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
        override fun onPositionChanged(playbackPositionMs: Long) {
            _position.value = playbackPositionMs
        }
        override fun onSeekCompleted(seekPos: Long) {
            _position.value = seekPos
        }
        override fun onTimedMetaData(timedMetaData: TimedMetaData) = Unit
        override fun onVolumeChanged(percentage: Int) {
            _muted.value = percentage == 0
        }
        override fun frameRateChanged(frameRate: Float) = Unit
        override fun playbackAudioBitrateChanged(audioBitrate: Int) = Unit
        override fun playbackBitrateChanged(bitrateBps: Int) = Unit
        // A licence failure shows as the session's other errors do.
        override fun playbackDrmError(drmPlaybackError: DrmError) =
            playbackError(PlaybackError(drmPlaybackError.code, drmPlaybackError.message, drmPlaybackError.isFatal, cause = drmPlaybackError))
        override fun playbackHttpError(httpErrorCode: Int) = Unit
        override fun playbackVideoBitrateChanged(videoBitrate: Int) = Unit
    }

    /** Hears the tracks the session's player finds and the ad breaks it plays. */
    private val tracksListener = object : PlayerEngineItemListener {
        override fun onTracksChanged(audioTracks: List<AudioTrackMetaData>, subtitleTracks: List<TextTrackMetaData>) {
            _tracks.value = audioTracks to subtitleTracks
        }

        override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
            _adBreaks.value = adBreaks
        }

        override fun onAdBreakStarted(adBreak: AdBreakData) {
            _adBreak.value = AdBreakProgress(adBreak.totalDuration, adBreak.totalDuration)
        }

        override fun onAdPositionUpdate(adPosition: Long, adBreakPosition: Long, adData: AdData, adBreak: AdBreakData) {
            _adBreak.value = AdBreakProgress((adBreak.totalDuration - adBreakPosition).coerceAtLeast(0), adBreak.totalDuration)
        }

        override fun onAdBreakEnded(adBreak: AdBreakData) {
            _adBreak.value = null
        }
    }

    /** The session's listener: this view model's, then the added [listeners]. */
    private val dispatcher = Proxy.newProxyInstance(
        PlayerListener::class.java.classLoader,
        arrayOf(PlayerListener::class.java),
    ) { _, method, args ->
        val arguments = args ?: emptyArray()
        if (method.declaringClass == Any::class.java) {
            method.invoke(listener, *arguments)
        } else {
            (listOf(listener) + listeners).forEach { method.invoke(it, *arguments) }
        }
    } as PlayerListener

    private companion object {
        const val TAG = "Player"
        const val CORE_SESSION_ITEM_KEY = "coreSessionItemKey"
    }
}
