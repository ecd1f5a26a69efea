package com.dortano.feature.actionsmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.stateFlow
import javax.inject.Inject

class TileActionsMenuFragment : DownloadsEvents() {

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator<ActionsMenuDestination>

    @Composable
    override fun Render() {
        val channelsState = viewModel<ChannelsState>()
        // Delegated state recomposes Render on each emission; navigator is read here, so it must
        // already be injected.
        val state by channelsState.stateFlow(navigator)
        DownloadsViewModel(
            uiState = state,
            events = channelsState::emitEvent
        )
    }
}
