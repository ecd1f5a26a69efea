package com.dortano.feature.channels.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.channels.data.ChannelsRepository
import com.dortano.feature.channels.ui.model.Channel
import com.dortano.feature.channels.ui.model.ScheduleItem
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.selnelix.player.model.VideoMetaData
import java.time.Clock
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel as EventChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The channels tab: loads the channel guide from the backend when the screen resumes without one
 * that has a programme on air now, keeps one channel selected (the first until the user picks
 * another) with the programme it shows, what the tab's player plays (the selected channel, live,
 * by its service key), and the player controls' state.
 */
@HiltViewModel
class ChannelsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ChannelsRepository,
    private val labels: Labels,
) : ViewModel() {

    internal var clock: Clock = Clock.systemUTC()

    private val _state = MutableStateFlow(ChannelsState())
    val state: StateFlow<ChannelsState> = _state.asStateFlow()

    /** What the tab's player plays: the selected channel's live stream, asked of the play server by its service key. */
    val playback: StateFlow<CoreSessionItem?> = state
        .map { it.selectedChannel?.channel?.toSessionItem() }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _controlsState = MutableStateFlow(ControlsState())
    val controlsState: StateFlow<ControlsState> = _controlsState.asStateFlow()

    private val _events = EventChannel<ChannelsEvent>(EventChannel.BUFFERED)
    val events: Flow<ChannelsEvent> = _events.receiveAsFlow()

    private var controlViews: List<WeakReference<View>> = emptyList()
    private var paused = false
    private var locationAsked = false
    private var loading: Job? = null

    /** The player controls of the screen now shown; they take the focus back on a reset. */
    fun setControlViews(views: List<View>) {
        controlViews = views.map(::WeakReference)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** Works out the selected channel's programme again for the time now. */
    fun refreshState() {
        if (paused) return
        _state.update { state ->
            val selected = state.selectedChannel ?: return@update state
            val channel = state.channels.firstOrNull { it.id == selected.channel.id } ?: selected.channel
            val picked = selected.details?.scheduleItem?.takeIf { item -> channel.scheduleItems.any { it.id == item.id } && clock.instant().isBefore(item.end) }
            state.copy(selectedChannel = select(channel, picked), onAirIds = state.channels.mapNotNull { it.itemAt(clock.instant())?.id })
        }
    }

    fun onScreenResumed() {
        if (!locationAsked && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationAsked = true
            _events.trySend(ChannelsEvent.RequestLocationPermission)
        }
        if (_state.value.channels.none { it.itemAt(clock.instant()) != null }) load()
    }

    fun onScreenPaused() {
        loading?.cancel()
        _state.update { it.copy(isLoading = false) }
    }

    /** Puts the controls back as they were; [initialState] also selects the guide's first channel. */
    fun resetPlayback(initialState: Boolean = false) {
        _controlsState.value = ControlsState(isCastAvailable = _controlsState.value.isCastAvailable)
        if (initialState) {
            _state.update { state -> state.copy(selectedChannel = state.channels.firstOrNull()?.let { select(it, null) }) }
            controlViews.firstNotNullOfOrNull { it.get()?.takeIf(View::isShown) }?.requestFocus()
        }
    }

    /** The guide is loaded again once the user has answered, so regional channels show. */
    fun onLocationPermissionHandled() {
        load()
    }

    fun onChannelSelected(channel: Channel) {
        _state.update { it.copy(selectedChannel = select(channel, null)) }
    }

    fun onChannelScheduleItemSelected(channel: Channel, scheduleItem: ScheduleItem) {
        _state.update { it.copy(selectedChannel = select(channel, scheduleItem)) }
    }

    /** The channel player's session started: the guide shows what is on air now. */
    fun onSessionStarted(currentTime: Instant, shouldBlockSkipping: Boolean?) {
        Logger.debug(TAG) { "channel playback started at $currentTime (skipping blocked: $shouldBlockSkipping)" }
        refreshState()
    }

    /** The channel plays on: the programme on air may have changed since. */
    fun onPlaybackProgress(sessionOrigin: PlaybackOrigin, playbackDuration: Long, playbackPosition: Long) {
        refreshState()
    }

    /** The channel player's session ended: the controls go back as they were. */
    fun onSessionEnded() {
        resetPlayback()
    }

    fun onSoundButtonClicked() {
        _controlsState.update { it.copy(isMuted = !it.isMuted) }
    }

    fun onFullscreenButtonClicked() {
        _controlsState.update { it.copy(isFullscreen = !it.isFullscreen) }
    }

    /** Casting a channel needs the player's cast session, which is not in the app yet. */
    fun onPlayOnChromecastClicked() {
        val channel = _state.value.selectedChannel?.channel ?: return
        Logger.warn { "cast ${channel.id}: no cast session to play it on" }
    }

    fun openUpsellPlanPicker(channel: Channel, productId: String?, offerId: String?, legacyNavigation: LegacyNavigation) {
        Logger.debug { "upsell from channel ${channel.id}" }
        legacyNavigation.openPlanPicker(productId, offerId)
    }

    private fun load() {
        loading?.cancel()
        _state.update { it.copy(isLoading = true) }
        loading = viewModelScope.launch {
            val guide = try {
                repository.channels()
            } catch (e: java.io.IOException) {
                // A load cancelled while its call ran (a newer load, the screen paused) leaves the state to them.
                ensureActive()
                Logger.error(TAG, e) { "channel guide" }
                _state.update {
                    it.copy(isLoading = false, error = ChannelsError(labels.getLabel(LabelKeys.channelsErrorMessage), ChannelsError.Image(null, null)))
                }
                return@launch
            }
            val channels = guide.channels
            _state.update { state ->
                val selectedId = state.selectedChannel?.channel?.id
                val selected = channels.firstOrNull { it.id == selectedId } ?: channels.firstOrNull()
                state.copy(isLoading = false, channels = channels, sections = guide.sections, error = null, selectedChannel = selected?.let { select(it, null) })
            }
        }
    }

    private fun Channel.toSessionItem() = CoreSessionItem(
        VideoMetaData(classification = "", contentId = serviceKey, streamType = StreamType.LINEAR, channelId = id, channelName = name),
        PlaybackOrigin.Channels,
    )

    /** [channel] showing [item], or the programme on air now when [item] is null. */
    private fun select(channel: Channel, item: ScheduleItem?): SelectedChannel {
        val now = clock.instant()
        val shown = item ?: channel.itemAt(now)
        return SelectedChannel(channel, shown?.let { SelectedChannel.Details(it, it.isOnAirAt(now), remainingTime(it, now)) })
    }

    /** The time [item] has left on air at [now] (a minute at least), null when it is not on air. */
    private fun remainingTime(item: ScheduleItem, now: Instant): ScheduleItem.Data.RemainingTime? {
        if (!item.isOnAirAt(now)) return null
        val minutes = Duration.between(now, item.end).toMinutes().coerceAtLeast(1)
        return ScheduleItem.Data.RemainingTime(context.getString(R.string.channels_time_left, minutes))
    }

    private companion object {
        const val TAG = "ChannelsViewModel"
    }
}
