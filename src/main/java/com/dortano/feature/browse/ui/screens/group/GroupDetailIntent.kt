package com.dortano.feature.browse.ui.screens.group

import com.dortano.feature.actionsmenu.TileActionsMenuArgs
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute

/**
 * Where the group screen goes on to.
 */
sealed class GroupDetailIntent {
    /** A choice made in a tile's actions menu, or the collection or group a tile opens. */
    data class GroupDetailNavigate(val route: ActionsMenuRoute) : GroupDetailIntent()

    /** A tile's details page, by the tile's slug and content type. */
    data class OpenDetails(val routePayload: String, val type: String?) : GroupDetailIntent()

    /** A tile's actions menu. */
    data class OpenActionsMenu(val args: TileActionsMenuArgs) : GroupDetailIntent()
}
