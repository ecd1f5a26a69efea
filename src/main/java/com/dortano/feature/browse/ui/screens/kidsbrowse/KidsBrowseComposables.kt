package com.dortano.feature.browse.ui.screens.kidsbrowse

import androidx.compose.runtime.Composable
import com.dortano.feature.browse.ui.screens.browse.BrowseEvent
import com.dortano.feature.browse.ui.screens.browse.BrowseState
import com.dortano.feature.browse.ui.screens.browse.FitMode

/**
 * The kids' page, laid out as the browse page is: its rails, with no menu picker.
 */
object KidsBrowseComposables {

    @Composable
    fun Content(state: KidsBrowseState, onEvent: (KidsBrowseEvent) -> Unit) {
        FitMode.Content(
            state = BrowseState(
                picker = BrowseState.PickerState(title = state.title),
                rails = state.rails,
                loading = state.loading,
                failed = state.failed,
            ),
            onEvent = {
                if (it is BrowseEvent.Retry) onEvent(KidsBrowseEvent.Retry)
                if (it is BrowseEvent.TileClicked) onEvent(KidsBrowseEvent.TileClicked(it.tile))
                if (it is BrowseEvent.TileLongPressed) onEvent(KidsBrowseEvent.TileLongPressed(it.tile, it.rail))
            },
        )
    }
}
