package com.dortano.player.ui.playlist.hud

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.listener.CapSource
import app.listener.MaxBitrateEvaluator
import com.dortano.feature.chromecast.entity.CastButtonState
import com.dortano.feature.mediaquality.CappingOption
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.legacy.monolith.player.ScreenPlayer
import com.dortano.player.model.exitaction.ExitAction
import com.dortano.player.model.session.SessionStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import thumbnail.seek.ThumbnailSeekParams
import tracks.Track

/**
 * View model of the playlist carousel's HUD, on the screen's player ([ScreenPlayer]): the controls'
 * state (sound, play or pause), the progress, the ad break playing (its countdown, where the breaks
 * are), the tracks and the seek thumbnails; the controls act on the playing session.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlaylistHudViewModel @Inject constructor(private val screenPlayer: ScreenPlayer) : ViewModel() {

    data class HudState(
        val playbackControls: PlaybackControls = PlaybackControls(),
        val progress: Progress = Progress(),
        val adState: AdState = AdState(),
        val exit: Exit = Exit(),
        val castButtonState: CastButtonState = CastButtonState.Unavailable,
    )

    data class PlaybackControls(val isMuted: Boolean = false, val sessionStatus: SessionStatus? = null)

    /** The playing item's [position] and [duration], in milliseconds. */
    data class Progress(val position: Int = 0, val duration: Int = 0)

    /** The ad break playing: what is left of it and how long it is (ms); [markdownsPercentages]: where the breaks are. */
    data class AdState(
        val isAdPlaying: Boolean = false,
        val markdownsPercentages: List<Float> = emptyList(),
        val remainingTime: Long? = null,
        val totalTime: Long? = null,
    )

    data class Exit(val action: ExitAction? = null)

    data class MediaTracks(val subtitles: List<Track>?, val audioTracks: List<Track>?)

    data class Thumbnails(val isAvailable: Boolean, val bitmap: Bitmap?)

    data class StreamingSettings(val isEnabled: Boolean, val cappings: List<CappingOption>)

    private val exit = MutableStateFlow<ExitAction?>(null)

    private fun <T> fromPlayer(flow: (PlayerViewModel) -> Flow<T>): Flow<T> = screenPlayer.player.flatMapLatest { it?.let(flow) ?: emptyFlow() }

    val hudState: LiveData<HudState> = fromPlayer { player ->
        val controls = combine(player.muted, player.status) { muted, status -> PlaybackControls(muted, SessionStatus.of(status)) }
        val progress = combine(player.position, player.duration) { position, duration -> Progress(position.toInt(), duration.toInt()) }
        val ads = combine(player.adBreak, player.adBreaks, player.duration) { adBreak, breaks, duration ->
            AdState(
                isAdPlaying = adBreak != null,
                markdownsPercentages = breaks.filter { it.startTime in 1 until duration }.map { it.startTime.toFloat() / duration },
                remainingTime = adBreak?.remainingMs,
                totalTime = adBreak?.durationMs,
            )
        }
        combine(controls, progress, ads, exit) { c, p, a, e -> HudState(c, p, a, Exit(e)) }
    }.asLiveData()

    /** The HUD state as it is now. */
    val currentHudState: LiveData<HudState> get() = hudState

    val mediaTracks: LiveData<MediaTracks> = fromPlayer { player ->
        player.tracks.map { (audios, subtitles) ->
            MediaTracks(subtitles.map { Track(it.id, it.name, it.isSelected) }, audios.map { Track(it.id, it.name, it.isSelected) })
        }
    }.asLiveData()

    private val _thumbnails = MutableLiveData(Thumbnails(false, null))
    val thumbnails: LiveData<Thumbnails> = _thumbnails

    /** The carousel offers no video quality settings of its own. */
    val streamingSettings: LiveData<StreamingSettings> = MutableLiveData(StreamingSettings(false, emptyList()))

    private var overlayViews: List<ConstraintLayout> = emptyList()
    private var thumbnailLookup: Job? = null

    private val player get() = screenPlayer.player.value

    fun togglePlayPause() {
        player?.togglePlayPause()
    }

    fun seekTo(positionMs: Int) {
        player?.session?.seek(positionMs.toLong())
    }

    fun toggleMute() {
        val player = player ?: return
        player.session?.setVolume(if (player.muted.value) 1f else 0f)
    }

    fun selectAudio(track: Track) {
        player?.session?.selectAudio(track.id)
    }

    fun selectSubtitle(track: Track) {
        player?.session?.selectSubtitle(track.id)
        player?.webvttTracks?.onTextTrackSet(track.id)
    }

    fun selectCapping(capping: CappingOption) {
        player?.session?.applyVideoQualityCap(capping.bitRateCeiling.takeIf { it > 0 }?.let { MaxBitrateEvaluator(it.toInt()) }, CapSource.User)
    }

    /** The screen is to close. */
    fun exit() {
        exit.value = ExitAction.Finish
    }

    /** The views the HUD lies over (the player's and the items' around it). */
    fun setOverlayViews(views: List<ConstraintLayout>) {
        overlayViews = views
    }

    /** A new item is to play: no seek thumbnail from the last one. */
    fun reset() {
        thumbnailLookup?.cancel()
        _thumbnails.value = Thumbnails(false, null)
    }

    fun onPlaylistRestarted() = reset()

    fun onScrubStarted() = Unit

    /** While scrubbed, the thumbnail of the scrubbed position (when the stream has them). */
    fun onScrubbing(progress: Int) {
        val player = player ?: return
        val thumbnails = player.session?.thumbnailManager ?: return
        thumbnailLookup?.cancel()
        thumbnailLookup = viewModelScope.launch {
            val available = thumbnails.getFilteredEvents().isNotEmpty()
            _thumbnails.value = Thumbnails(available, thumbnails.getThumbnail(progress.toLong(), ThumbnailSeekParams(player.duration.value)))
        }
    }

    fun onScrubStopped() {
        thumbnailLookup?.cancel()
        _thumbnails.value = Thumbnails(false, null)
    }

    /** "position / duration", each as minutes and seconds. */
    fun formatProgress(progress: Int, duration: Int): String = "${clock(progress)} / ${clock(duration)}"

    private fun clock(ms: Int): String {
        val seconds = ceil(ms.coerceAtLeast(0) / 1000.0).toInt()
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}
