package com.dortano.feature.browse.ui.screens.browse

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpression
import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.model.BrowseTile
import com.fenrario.dortano.R

/**
 * The browse page as it fits the screen: its rails one under the other, each a row of tiles (a
 * line saying they load while they do). A tile clicked opens, a tile held down opens its actions menu.
 */
object FitMode {

    @Composable
    fun Content(state: BrowseState, onEvent: (BrowseEvent) -> Unit) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            when {
                state.failed -> BasicText(
                    text = "↻",
                    style = TextStyle(color = Color.White, fontSize = 32.sp),
                    modifier = Modifier.align(Alignment.Center).testTag(TAG_RETRY).clickable { onEvent(BrowseEvent.Retry) },
                )
                state.loading -> BasicText(
                    text = stringResource(R.string.browse_loading),
                    style = TextStyle(color = Color.White, fontSize = 16.sp),
                    modifier = Modifier.align(Alignment.Center),
                )
                else -> LazyColumn(
                    contentPadding = PaddingValues(top = 64.dp, bottom = 96.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    items(state.rails, key = BrowseRail::id) { rail -> Rail(state.picker.title.orEmpty(), rail, onEvent) }
                }
            }
        }
    }

    @Composable
    private fun Rail(pageName: String, rail: BrowseRail, onEvent: (BrowseEvent) -> Unit) {
        Column {
            BasicText(
                text = rail.title.orEmpty(),
                style = TextStyle(color = Color.White, fontSize = 18.sp),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                itemsIndexed(rail.tiles, key = { _, tile -> tile.id }) { position, tile -> Tile(pageName, rail, tile, position, onEvent) }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Tile(pageName: String, rail: BrowseRail, tile: BrowseTile, position: Int, onEvent: (BrowseEvent) -> Unit) {
        TrackImpression(pageName, tile.id, position)
        val click = Modifier.combinedClickable(onLongClick = { onEvent(BrowseEvent.TileLongPressed(tile, rail)) }) { onEvent(BrowseEvent.TileClicked(tile)) }
        Box(Modifier.size(width = 160.dp, height = 90.dp).background(Color.DarkGray).then(click).padding(8.dp)) {
            BasicText(text = tile.title.orEmpty(), style = TextStyle(color = Color.White, fontSize = 14.sp))
        }
    }

    const val TAG_RETRY = "browse_retry"
}
