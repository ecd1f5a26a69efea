package com.dortano.feature.browse.model

import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute

/**
 * A browse page as the screens show it: its rails in the page's order, each with its tiles.
 */
data class BrowsePage(val id: String, val title: String?, val rails: List<BrowseRail>)

/** [collectionId]: the collection the rail shows (null when it shows none). */
data class BrowseRail(val id: String, val title: String?, val tiles: List<BrowseTile>, val collectionId: String? = null)

/**
 * [type] is the backend's content type of what the tile shows (e.g. "ASSET/PROGRAMME"); [slug] names it for its details page;
 * [route] is the collection or group a collection or link tile opens instead.
 */
data class BrowseTile(val id: String, val title: String?, val type: String, val slug: String? = null, val route: ActionsMenuRoute? = null)
