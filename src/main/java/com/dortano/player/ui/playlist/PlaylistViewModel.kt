package com.dortano.player.ui.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.core.logging.Logger
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.legacy.monolith.player.ScreenPlayer
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.model.session.SessionStatus
import com.selnelix.player.model.VideoMetaData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * View model of the playlist carousel: the playlist (the backend's collection of that id, each of
 * its titles an item), the item selected and the one playing, played on the screen's player
 * ([ScreenPlayer]), whose session statuses it passes on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val playlists: BrowsePageRemoteDataSource,
    private val screenPlayer: ScreenPlayer,
) : ViewModel() {

    private val _playlistState = MutableLiveData(PlaylistState())
    val playlistState: LiveData<PlaylistState> = _playlistState

    private var items: List<PlaylistItem> = emptyList()
    private var playingIndex: Int? = null

    /** Whether the carousel is being scrolled (the user moves between items). */
    var isScrolling = false
        private set

    init {
        // Each status of the screen player's session, once playback has been asked for here.
        screenPlayer.player.filterNotNull().flatMapLatest { it.status }
            .map { SessionStatus.of(it) }
            .onEach { status -> if (status != null && playingIndex != null) update { copy(sessionStatusEvent = Event(status)) } }
            .launchIn(viewModelScope)
    }

    /** Loads the playlist [id]: its items, the first selected; none (or a failure) leaves it empty. */
    fun loadPlaylist(id: String) {
        if (items.isNotEmpty()) return
        update { copy(loadState = PlaylistLoadState.LOADING) }
        viewModelScope.launch {
            val rail = runCatching { playlists.fetchRail(id) }
                .onFailure { Logger.error(TAG) { "playlist $id not loaded: ${it.message}" } }
                .getOrNull()
            items = rail?.tiles.orEmpty().map { tile ->
                val metadata = VideoMetaData(classification = "", contentId = tile.id, title = tile.title, streamType = StreamType.VOD)
                PlaylistItem(CoreSessionItem(metadata, PlaybackOrigin.Collection(id)))
            }
            update {
                if (items.isEmpty()) copy(loadState = PlaylistLoadState.EMPTY) else copy(
                    loadState = PlaylistLoadState.LOADED,
                    playlistName = rail?.title,
                    itemsEvent = Event(items),
                    selectedIndexEvent = Event(0),
                )
            }
        }
    }

    fun selectItem(index: Int) = update { copy(selectedIndexEvent = Event(index)) }

    fun setScrolling(scrolling: Boolean) {
        isScrolling = scrolling
    }

    /** Plays [item] (from where it was left when [shouldResumeAsset] and it is the item playing). */
    fun play(item: PlaylistItem?, shouldResumeAsset: Boolean) {
        item ?: return
        val index = items.indexOfFirst { it.sessionItem == item.sessionItem }.takeIf { it >= 0 } ?: return
        val player = screenPlayer.player.value ?: return
        if (shouldResumeAsset && index == playingIndex && player.session != null) {
            player.session?.play()
            return
        }
        playingIndex = index
        update { copy(playingIndexEvent = Event(index)) }
        player.play(item.sessionItem)
    }

    fun pause() {
        screenPlayer.player.value?.session?.pause()
    }

    /** Stops the item playing; none plays until the next [play]. */
    fun stopPlayback() {
        screenPlayer.player.value?.stop()
    }

    /** The playlist starts over from its first item. */
    fun restartPlaylist() = update { copy(selectedIndexEvent = Event(0)) }

    /** The item's playback was refused (not entitled, or above the profile's rating): nothing plays. */
    fun onPlaybackBlocked() {
        playingIndex = null
        update { copy(playingIndexEvent = null) }
    }

    private inline fun update(change: PlaylistState.() -> PlaylistState) {
        _playlistState.value = (_playlistState.value ?: PlaylistState()).change()
    }

    private companion object {
        const val TAG = "Playlist"
    }
}
