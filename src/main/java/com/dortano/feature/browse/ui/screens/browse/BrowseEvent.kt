package com.dortano.feature.browse.ui.screens.browse

import com.dortano.feature.browse.model.BrowseRail
import com.dortano.feature.browse.model.BrowseTile

/**
 * What the user does on the browse screen.
 */
sealed class BrowseEvent {
    data class PickerItemSelected(val index: Int) : BrowseEvent()
    object Retry : BrowseEvent()
    data class TileClicked(val tile: BrowseTile) : BrowseEvent()
    /** A tile held down: its actions menu. */
    data class TileLongPressed(val tile: BrowseTile, val rail: BrowseRail) : BrowseEvent()
}
