package com.dortano.player.ui.main.view

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.core.logging.Logger
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.model.error.PlayerError
import com.dortano.player.model.error.PlayerErrorAction
import com.dortano.player.ui.hud.AdOverlayView
import com.dortano.player.ui.hud.HudType
import com.dortano.player.ui.main.PlayerEvent
import com.dortano.player.session.SessionProgressListener
import com.dortano.player.session.SessionStartListener
import com.fenrario.dortano.R
import com.sky.core.player.sdk.common.PlayerState
import java.time.Instant
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.ui.VideoSizeMode
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import player.session.PlayerListener

/**
 * Presenter of [PlayerView] on the player screen's view model ([PlayerViewModel] of the hosting
 * activity): the HUD of the item it plays (VOD, linear or single live event), how the video fits
 * the screen (16:9 over the width upright, the whole height sideways), and the playback errors as
 * error dialogs (closing one closes the player screen, [isLegacy]; a view set in another screen, as the
 * channels tab's, stays with its screen; one still open goes when a new session starts).
 */
class PlayerViewPresenterImpl(
    private val isLegacy: Boolean,
) : PlayerPresenterContract {

    data class State(
        val videoSizeMode: VideoSizeMode? = null,
        val showMobileDataDialog: Boolean = false,
    )

    data class HudTypeInfo(
        val hudType: HudType,
        val isMiniPlayer: Boolean = false,
    )

    class PresenterFactory @Inject constructor() {
        fun create(isLegacy: Boolean): PlayerPresenterContract = PlayerViewPresenterImpl(isLegacy)
    }

    private val _state = MutableStateFlow(State())
    override val state: StateFlow<State> = _state.asStateFlow()

    private val _hudType = MutableStateFlow(HudTypeInfo(HudType.None))
    override val hudType: StateFlow<HudTypeInfo> = _hudType.asStateFlow()

    private val events = Channel<PlayerEvent>(Channel.BUFFERED)
    override val playerEvents: Flow<PlayerEvent> = events.receiveAsFlow()

    private val pendingListeners = mutableListOf<PlayerListener>()
    private var viewModel: PlayerViewModel? = null
    private var activity: Activity? = null
    private var errorWatch: Job? = null
    private var sessionWatch: Job? = null
    private var lifecycle: Lifecycle? = null
    private var sessionListeners: Pair<SessionStartListener, SessionProgressListener>? = null
    private var adOverlays: List<AdOverlayView> = emptyList()

    override fun bindPlayer(video: VideoPlayerView, activity: Activity, lifecycle: Lifecycle) {
        this.activity = activity
        this.lifecycle = lifecycle
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[PlayerViewModel::class.java]
        this.viewModel = viewModel
        viewModel.bindPlayer(video)
        viewModel.addListeners(*pendingListeners.toTypedArray())
        pendingListeners.clear()
        errorWatch?.cancel()
        errorWatch = lifecycle.coroutineScope.launch {
            // A session started after an error (a new intent's item) takes the error's dialog away.
            launch { viewModel.status.map { it == PlayerState.ERRORED }.distinctUntilChanged().collect { if (!it) events.send(PlayerEvent.CloseError) } }
            viewModel.errorEvents().collect { error ->
                events.send(
                    PlayerEvent.ShowError(
                        PlayerError(
                            id = error.code,
                            title = activity.getString(R.string.player_error_title),
                            // The session's message is the SDK's ("OVP error OVP_00024", "Source error"), not text for the user.
                            message = activity.getString(R.string.player_error_message),
                            action = PlayerErrorAction.Close(activity.getString(R.string.player_error_close)),
                        ),
                    ),
                )
            }
        }
        updateHudType()
        watchSession()
    }

    override fun setSessionListeners(startListener: SessionStartListener, progressListener: SessionProgressListener) {
        sessionListeners = startListener to progressListener
        watchSession()
    }

    override fun pausePlayback() {
        viewModel?.session?.pause()
    }

    /**
     * Tells the session listeners of the screen's sessions: the start when one first plays, each
     * status with the item's origin, duration and position, and the end when it stops.
     */
    private fun watchSession() {
        val viewModel = viewModel ?: return
        val (startListener, progressListener) = sessionListeners ?: return
        sessionWatch?.cancel()
        sessionWatch = lifecycle?.coroutineScope?.launch {
            var started = false
            viewModel.status.collect { status ->
                val origin = viewModel.item?.playbackOrigin ?: return@collect
                if (status == PlayerState.PLAYING && !started) {
                    started = true
                    startListener.onSessionStart(Instant.now(), null)
                }
                progressListener.onPlaybackUpdate(origin, viewModel.duration.value, viewModel.position.value, status)
                if (started && status in ENDED) {
                    started = false
                    progressListener.onSessionEnd()
                }
            }
        }
    }

    override fun setScreenSize(width: Int, height: Int) {
        val mode = if (width > height) VideoSizeMode.FIT_HEIGHT else VideoSizeMode.FIT_WIDTH
        _state.update { it.copy(videoSizeMode = mode) }
    }

    override fun setAdOverlays(adOverlays: List<AdOverlayView>) {
        this.adOverlays = adOverlays
    }

    override fun addListeners(vararg listeners: PlayerListener) {
        viewModel?.addListeners(*listeners) ?: pendingListeners.addAll(listeners)
    }

    override fun onMobileDataAccepted() {
        _state.update { it.copy(showMobileDataDialog = false) }
    }

    override fun onDialogDismissed() {
        _state.update { it.copy(showMobileDataDialog = false) }
    }

    /** This presenter asks for no permission, so a grant changes nothing. */
    override fun onPermissionGranted() = Unit

    override fun onErrorActionClicked(id: String) {
        Logger.info(TAG) { "error $id acknowledged" }
    }

    /** A playback error ends the session: closing its dialog closes the player screen (not a screen the view is set in). */
    override fun onErrorDismissed() {
        if (isLegacy) activity?.finish()
    }

    /** The screen may play another item since it was last shown (a new intent). */
    override fun onResume() = updateHudType()

    override fun destroy() {
        errorWatch?.cancel()
        errorWatch = null
        sessionWatch?.cancel()
        sessionWatch = null
        sessionListeners = null
        lifecycle = null
        viewModel = null
        activity = null
        adOverlays = emptyList()
        pendingListeners.clear()
    }

    private fun updateHudType() {
        val hudType = when (viewModel?.item?.videoMetadata?.streamType) {
            StreamType.VOD -> HudType.Vod
            StreamType.LINEAR -> HudType.Linear
            StreamType.EVENT -> HudType.Sle
            null -> HudType.None
        }
        _hudType.value = HudTypeInfo(hudType)
    }

    private companion object {
        const val TAG = "PlayerViewPresenter"
        val ENDED = setOf(PlayerState.FINISHED, PlayerState.STOPPED, PlayerState.ERRORED, PlayerState.KILLED)
    }
}
