package com.dortano.feature.browse.ui.screens.collection

import com.dortano.feature.browse.ui.screens.browse.BrowseIntent
import com.dortano.feature.browse.ui.screens.browse.BrowseNavigator
import com.dortano.ui.arch.Navigator
import javax.inject.Inject

/**
 * Takes the collection screen on to the group or collection chosen, or to a tile's details page,
 * as the browse screen does.
 */
class CollectionDetailNavigator @Inject constructor(private val browseNavigator: BrowseNavigator) : Navigator<CollectionDetailIntent> {

    override suspend fun navigate(target: CollectionDetailIntent) {
        when (target) {
            is CollectionDetailIntent.ActionsMenuIntent -> browseNavigator.navigate(BrowseIntent.ActionsMenuIntent(target.route))
            is CollectionDetailIntent.OpenDetails -> browseNavigator.navigate(BrowseIntent.OpenDetails(target.routePayload, target.type))
            is CollectionDetailIntent.OpenActionsMenu -> browseNavigator.navigate(BrowseIntent.OpenActionsMenu(target.args))
        }
    }
}
