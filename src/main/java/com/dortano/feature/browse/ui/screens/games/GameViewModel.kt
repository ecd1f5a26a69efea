package com.dortano.feature.browse.ui.screens.games

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.feature.browse.model.BrowseRail
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The games page: its title and rails of games; [failed] when it could not be loaded. */
data class GameUiState(
    val title: String? = null,
    val rails: List<BrowseRail> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
)

sealed interface GameUiEvent {
    data object Retry : GameUiEvent
    /** The downloads tab, where what is downloaded plays offline. */
    data object NavigateToDownloads : GameUiEvent
}

sealed interface GameDestination {
    data object Downloads : GameDestination
}

/** The games page: the browse page [ARG_PAGE_ID] ("games" when none is given). */
@HiltViewModel
class GameViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val pages: BrowsePageRemoteDataSource,
) : ViewModel<GameUiState, GameUiEvent, GameDestination>(GameUiState()) {

    private val pageId: String = savedStateHandle[ARG_PAGE_ID] ?: DEFAULT_PAGE_ID

    init {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: GameUiEvent) {
        when (event) {
            GameUiEvent.Retry -> load()
            GameUiEvent.NavigateToDownloads -> navigate(GameDestination.Downloads)
        }
    }

    private suspend fun load() {
        updateState { it.copy(loading = true, failed = false) }
        try {
            val page = pages.fetch(pageId)
            updateState { GameUiState(title = page.title, rails = page.rails, loading = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "games page $pageId failed to load" }
            updateState { it.copy(loading = false, failed = true) }
        }
    }

    companion object {
        const val ARG_PAGE_ID = "pageId"
        private const val DEFAULT_PAGE_ID = "games"
        private const val TAG = "GameViewModel"
    }
}
