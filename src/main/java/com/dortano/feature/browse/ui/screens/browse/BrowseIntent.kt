package com.dortano.feature.browse.ui.screens.browse

import com.dortano.feature.actionsmenu.TileActionsMenuArgs
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute

/**
 * Where the browse screen goes on to.
 */
sealed class BrowseIntent {
    /** A choice made in a tile's actions menu, or the collection or group a tile opens. */
    data class ActionsMenuIntent(val route: ActionsMenuRoute) : BrowseIntent()

    /** A tile's details page, by the tile's slug and content type. */
    data class OpenDetails(val routePayload: String, val type: String?) : BrowseIntent()

    /** A tile's actions menu, whose choice comes back through [com.dortano.feature.actionsmenu.ActionsMenuNavigation]. */
    data class OpenActionsMenu(val args: TileActionsMenuArgs) : BrowseIntent()
}
