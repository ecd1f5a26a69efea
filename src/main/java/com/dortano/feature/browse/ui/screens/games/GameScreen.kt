package com.dortano.feature.browse.ui.screens.games

import androidx.compose.runtime.Composable
import com.dortano.feature.browse.ui.screens.browse.BrowseEvent
import com.dortano.feature.browse.ui.screens.browse.BrowseState
import com.dortano.feature.browse.ui.screens.browse.FitMode

/** The games page laid out as a browse page: its rails of games under its title. */
@Composable
fun GameScreen(uiState: GameUiState, onEvent: (GameUiEvent) -> Unit) {
    FitMode.Content(
        state = BrowseState(
            picker = BrowseState.PickerState(title = uiState.title),
            rails = uiState.rails,
            loading = uiState.loading,
            failed = uiState.failed,
        ),
        onEvent = { if (it is BrowseEvent.Retry) onEvent(GameUiEvent.Retry) },
    )
}
