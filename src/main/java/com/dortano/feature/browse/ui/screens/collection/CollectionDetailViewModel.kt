package com.dortano.feature.browse.ui.screens.collection

import androidx.lifecycle.SavedStateHandle
import com.dortano.feature.actionsmenu.TileActionsMenuArgs
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.browse.datasource.BrowsePageRemoteDataSource
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The collection [ARG_ATOM_ID] with all its tiles.
 */
@HiltViewModel
class CollectionDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val pages: BrowsePageRemoteDataSource,
) : ViewModel<CollectionDetailState, CollectionDetailEvent, CollectionDetailIntent>(CollectionDetailState()) {

    private val atomId: String = requireNotNull(savedStateHandle[ARG_ATOM_ID]) { "no $ARG_ATOM_ID" }

    init {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: CollectionDetailEvent) {
        when (event) {
            CollectionDetailEvent.Retry -> load()
            // The collection shown is the tile's rail: its menu offers what the tile opens itself.
            is CollectionDetailEvent.TileLongPressed -> navigate(CollectionDetailIntent.OpenActionsMenu(TileActionsMenuArgs.of(event.tile, null, null)))
            is CollectionDetailEvent.TileClicked -> event.tile.route?.let { navigate(CollectionDetailIntent.ActionsMenuIntent(it)) } ?: event.tile.slug?.let { navigate(CollectionDetailIntent.OpenDetails(it, event.tile.type)) }
        }
    }

    private suspend fun load() {
        updateState { it.copy(loading = true, failed = false) }
        try {
            val rail = pages.fetchRail(atomId)
            updateState { CollectionDetailState(title = rail.title, tiles = rail.tiles, loading = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "collection $atomId failed to load" }
            updateState { it.copy(loading = false, failed = true) }
        }
    }

    companion object {
        const val ARG_ATOM_ID = "atomId"
        private const val TAG = "CollectionDetailViewModel"
    }
}
