package com.dortano.feature.browse.ui.screens.group

import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.model.BrowseTile

/**
 * A group's page: its title and rails. [failed] is set when it could not be loaded.
 */
data class GroupDetailState(
    val title: String? = null,
    val rails: List<BrowseRail> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
)

sealed class GroupDetailEvent {
    object Retry : GroupDetailEvent()
    data class TileClicked(val tile: BrowseTile) : GroupDetailEvent()
    data class TileLongPressed(val tile: BrowseTile, val rail: BrowseRail) : GroupDetailEvent()
}
