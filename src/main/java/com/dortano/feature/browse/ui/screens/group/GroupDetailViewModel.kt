package com.dortano.feature.browse.ui.screens.group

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
 * The page of the group [ARG_GROUP_ID] (a browse page of its own): its rails.
 */
@HiltViewModel
class GroupDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val pages: BrowsePageRemoteDataSource,
) : ViewModel<GroupDetailState, GroupDetailEvent, GroupDetailIntent>(GroupDetailState()) {

    private val groupId: String = requireNotNull(savedStateHandle[ARG_GROUP_ID]) { "no $ARG_GROUP_ID" }

    init {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: GroupDetailEvent) {
        when (event) {
            GroupDetailEvent.Retry -> load()
            is GroupDetailEvent.TileLongPressed -> navigate(GroupDetailIntent.OpenActionsMenu(TileActionsMenuArgs.of(event.tile, event.rail, groupId)))
            is GroupDetailEvent.TileClicked -> event.tile.route?.let { navigate(GroupDetailIntent.GroupDetailNavigate(it)) } ?: event.tile.slug?.let { navigate(GroupDetailIntent.OpenDetails(it, event.tile.type)) }
        }
    }

    private suspend fun load() {
        updateState { it.copy(loading = true, failed = false) }
        try {
            val page = pages.fetch(groupId)
            updateState { GroupDetailState(title = page.title, rails = page.rails, loading = false) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "group $groupId failed to load" }
            updateState { it.copy(loading = false, failed = true) }
        }
    }

    companion object {
        const val ARG_GROUP_ID = "groupId"
        private const val TAG = "GroupDetailViewModel"
    }
}
