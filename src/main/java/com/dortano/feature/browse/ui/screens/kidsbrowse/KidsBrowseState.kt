package com.dortano.feature.browse.ui.screens.kidsbrowse

import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.model.BrowseTile

/**
 * The kids' browse page: its title and rails. [failed] is set when it could not be loaded.
 */
data class KidsBrowseState(
    val title: String? = null,
    val rails: List<BrowseRail> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
)

sealed class KidsBrowseEvent {
    object Retry : KidsBrowseEvent()
    data class TileClicked(val tile: BrowseTile) : KidsBrowseEvent()
    data class TileLongPressed(val tile: BrowseTile, val rail: BrowseRail) : KidsBrowseEvent()
}
