package com.dortano.feature.browse.ui.screens.collection

import com.dortano.feature.browse.model.BrowseTile

/**
 * A collection: its title and all its tiles. [failed] is set when it could not be loaded.
 */
data class CollectionDetailState(
    val title: String? = null,
    val tiles: List<BrowseTile> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
)

sealed class CollectionDetailEvent {
    object Retry : CollectionDetailEvent()
    data class TileClicked(val tile: BrowseTile) : CollectionDetailEvent()
    data class TileLongPressed(val tile: BrowseTile) : CollectionDetailEvent()
}
