package com.dortano.feature.browse.ui.screens.group

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortano.feature.browse.ui.screens.browse.BrowseEvent
import com.dortano.feature.browse.ui.screens.browse.BrowseState
import com.dortano.feature.browse.ui.screens.browse.FitMode

/**
 * The group's page, laid out as the browse page is: its rails under the group's title.
 */
object GroupDetailComposables {

    @Composable
    fun Content(state: GroupDetailState, onEvent: (GroupDetailEvent) -> Unit) {
        Box {
            FitMode.Content(
                state = BrowseState(
                    picker = BrowseState.PickerState(title = state.title),
                    rails = state.rails,
                    loading = state.loading,
                    failed = state.failed,
                ),
                onEvent = {
                    if (it is BrowseEvent.Retry) onEvent(GroupDetailEvent.Retry)
                    if (it is BrowseEvent.TileClicked) onEvent(GroupDetailEvent.TileClicked(it.tile))
                    if (it is BrowseEvent.TileLongPressed) onEvent(GroupDetailEvent.TileLongPressed(it.tile, it.rail))
                },
            )
            state.title?.let { BasicText(it, Modifier.padding(16.dp), TextStyle(color = Color.White, fontSize = 20.sp)) }
        }
    }
}
