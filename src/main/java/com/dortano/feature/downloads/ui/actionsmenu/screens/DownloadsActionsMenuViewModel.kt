package com.dortano.feature.downloads.ui.actionsmenu.screens

import androidx.lifecycle.SavedStateHandle
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsDestination
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import downloadsmenu.ActionsMenuUiModel
import javax.inject.Inject

/** The actions menu of one download (the fragment's argument): a picked action or a close leaves it. */
@HiltViewModel
class DownloadsActionsMenuViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel<ActionsMenuUiModel, DownloadsActionsMenuViewModel.Event, DownloadsDestination>(
    checkNotNull(savedStateHandle.get<ActionsMenuUiModel>(DownloadsActionsMenuFragment.ARG_MENU)),
) {

    sealed interface Event {
        data class ActionClicked(val action: ActionsMenuUiModel.ActionsMenuUiAction) : Event

        data object Close : Event
    }

    override suspend fun onEvent(event: Event) = when (event) {
        is Event.ActionClicked -> navigate(DownloadsDestination.ActionPicked(state.value.contentId, event.action))
        Event.Close -> navigate(DownloadsDestination.Dismissed)
    }
}
