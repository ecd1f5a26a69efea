package com.dortano.feature.browse.ui.screens.group

import com.dortano.feature.browse.ui.screens.browse.BrowseIntent
import com.dortano.feature.browse.ui.screens.browse.BrowseNavigator
import com.dortano.ui.arch.Navigator
import javax.inject.Inject

/**
 * Takes the group screen on to the group or collection chosen, or to a tile's details page, as the
 * browse screen does.
 */
class GroupDetailNavigator @Inject constructor(private val browseNavigator: BrowseNavigator) : Navigator<GroupDetailIntent> {

    override suspend fun navigate(target: GroupDetailIntent) {
        when (target) {
            is GroupDetailIntent.GroupDetailNavigate -> browseNavigator.navigate(BrowseIntent.ActionsMenuIntent(target.route))
            is GroupDetailIntent.OpenDetails -> browseNavigator.navigate(BrowseIntent.OpenDetails(target.routePayload, target.type))
            is GroupDetailIntent.OpenActionsMenu -> browseNavigator.navigate(BrowseIntent.OpenActionsMenu(target.args))
        }
    }
}
