package com.dortano.feature.browse.ui.screens.collection

import com.dortano.feature.actionsmenu.TileActionsMenuArgs
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute

/**
 * Where the collection screen goes on to.
 */
sealed class CollectionDetailIntent {
    /** A choice made in a tile's actions menu, or the collection or group a tile opens. */
    data class ActionsMenuIntent(val route: ActionsMenuRoute) : CollectionDetailIntent()

    /** A tile's details page, by the tile's slug and content type. */
    data class OpenDetails(val routePayload: String, val type: String?) : CollectionDetailIntent()

    /** A tile's actions menu. */
    data class OpenActionsMenu(val args: TileActionsMenuArgs) : CollectionDetailIntent()
}
