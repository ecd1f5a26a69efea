package com.dortano.feature.browse.ui.screens.kidsbrowse

import com.dortano.feature.actionsmenu.TileActionsMenuArgs
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute

/**
 * Where the kids' browse screen goes on to.
 */
sealed class KidsBrowseIntent {
    /** A choice made in a tile's actions menu, or the collection or group a tile opens. */
    data class KidsBrowseNavigate(val route: ActionsMenuRoute) : KidsBrowseIntent()

    /** A tile's details page, by the tile's slug and content type. */
    data class OpenDetails(val routePayload: String, val type: String?) : KidsBrowseIntent()

    /** A tile's actions menu. */
    data class OpenActionsMenu(val args: TileActionsMenuArgs) : KidsBrowseIntent()
}
