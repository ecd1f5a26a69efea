package com.dortano.feature.actionsmenu.mapper

import com.dortano.feature.actionsmenu.ActionsMenuNavigationIntent

/** Where a choice of a tile's actions menu leads: a group or a collection, from the page it was made on. */
sealed class ActionsMenuRoute {
    data class Group(val groupId: String, val parentPageId: String?, val tileId: String?, val parentCollectionId: String?) : ActionsMenuRoute()
    data class Collection(val atomId: String, val pageId: String?, val tileId: String?, val parentCollectionId: String?) : ActionsMenuRoute()
}

object ActionsMenuIntentMapper {
    fun map(intent: ActionsMenuNavigationIntent): ActionsMenuRoute = when (intent) {
        is ActionsMenuNavigationIntent.OpenGroup ->
            ActionsMenuRoute.Group(intent.groupId, intent.parentPageId, intent.tileId, intent.parentCollectionId)
        is ActionsMenuNavigationIntent.OpenCollections ->
            ActionsMenuRoute.Collection(intent.atomId, intent.pageId, intent.tileId, intent.parentCollectionId)
    }

    /** The menu's choice that leads where [route] does. */
    fun toIntent(route: ActionsMenuRoute): ActionsMenuNavigationIntent = when (route) {
        is ActionsMenuRoute.Group -> ActionsMenuNavigationIntent.OpenGroup(route.groupId, route.parentPageId, route.tileId, route.parentCollectionId)
        is ActionsMenuRoute.Collection -> ActionsMenuNavigationIntent.OpenCollections(route.atomId, route.pageId, route.tileId, route.parentCollectionId)
    }
}
