package com.dortano.feature.browse.ui.screens.collection

import androidx.compose.runtime.Composable
import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.ui.screens.browse.BrowseEvent
import com.dortano.feature.browse.ui.screens.browse.BrowseState
import com.dortano.feature.browse.ui.screens.browse.FitMode

/**
 * The collection laid out as a browse rail of all its tiles, under its title.
 */
object CollectionDetailComposables {

    @Composable
    fun Content(state: CollectionDetailState, onEvent: (CollectionDetailEvent) -> Unit) {
        FitMode.Content(
            state = BrowseState(
                picker = BrowseState.PickerState(title = state.title),
                rails = if (state.tiles.isEmpty()) emptyList() else listOf(BrowseRail(RAIL_ID, state.title, state.tiles)),
                loading = state.loading,
                failed = state.failed,
            ),
            onEvent = {
                if (it is BrowseEvent.Retry) onEvent(CollectionDetailEvent.Retry)
                if (it is BrowseEvent.TileClicked) onEvent(CollectionDetailEvent.TileClicked(it.tile))
                if (it is BrowseEvent.TileLongPressed) onEvent(CollectionDetailEvent.TileLongPressed(it.tile))
            },
        )
    }

    private const val RAIL_ID = "collection"
}
