package com.dortano.feature.verticalvideo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.core.logging.Logger
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.feature.browse.model.BrowseTile
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.dortano.ui.arch.rememberNavigatorState
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The playlist: its title and videos, one a page. */
data class VerticalPlaylistState(val title: String? = null, val videos: List<BrowseTile> = emptyList(), val loading: Boolean = true)

sealed interface VerticalPlaylistEvent {
    data object Close : VerticalPlaylistEvent
}

sealed interface VerticalPlaylistDestination {
    data object Close : VerticalPlaylistDestination
}

/** The vertical videos of the playlist [ARG_PLAYLIST_ID] (a collection, read as a browse rail). */
@HiltViewModel
class VerticalPlaylistViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val pages: BrowsePageRemoteDataSource,
) : ViewModel<VerticalPlaylistState, VerticalPlaylistEvent, VerticalPlaylistDestination>(VerticalPlaylistState()) {

    private val playlistId: String? = savedStateHandle[ARG_PLAYLIST_ID]

    init {
        viewModelScope.launch {
            val id = playlistId ?: return@launch navigate(VerticalPlaylistDestination.Close)
            try {
                val rail = pages.fetchRail(id)
                updateState { VerticalPlaylistState(rail.title, rail.tiles, loading = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warn(TAG, e) { "playlist $id failed to load" }
                navigate(VerticalPlaylistDestination.Close)
            }
        }
    }

    override suspend fun onEvent(event: VerticalPlaylistEvent) {
        when (event) {
            VerticalPlaylistEvent.Close -> navigate(VerticalPlaylistDestination.Close)
        }
    }

    companion object {
        const val ARG_PLAYLIST_ID = "playlistId"
        private const val TAG = "VerticalPlaylist"
    }
}

/** The playlist's videos, one a full page, paged upwards; a close line over them. */
@Composable
fun VerticalPlaylistScreen(navigator: Navigator<VerticalPlaylistDestination>) {
    val viewModel = viewModel<VerticalPlaylistViewModel>()
    val state by rememberNavigatorState(viewModel, navigator)
    val pager = rememberPagerState { state.videos.size }
    Column(modifier = Modifier.fillMaxSize()) {
        Text(stringResource(R.string.actions_menu_close), modifier = Modifier.fillMaxWidth().clickable { viewModel.emitEvent(VerticalPlaylistEvent.Close) }.padding(16.dp))
        if (state.loading) Text(stringResource(R.string.browse_loading), modifier = Modifier.padding(16.dp))
        VerticalPager(state = pager, modifier = Modifier.fillMaxSize()) { page ->
            Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                state.title?.let { Text(it) }
                Text(state.videos[page].title.orEmpty())
            }
        }
    }
}

/** Closes the playlist ([fragment], a dialog). */
class VerticalPlaylistNavigator @Inject constructor(private val fragment: Fragment) : Navigator<VerticalPlaylistDestination> {
    override suspend fun navigate(target: VerticalPlaylistDestination) {
        when (target) {
            VerticalPlaylistDestination.Close -> (fragment as? DialogFragment)?.dismiss()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class VerticalPlaylistModule {
    @Binds
    abstract fun navigator(navigator: VerticalPlaylistNavigator): Navigator<VerticalPlaylistDestination>
}
