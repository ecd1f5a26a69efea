package com.dortano.feature.browse.ui.screens.browse

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dortano.feature.actionsmenu.TileActionsMenuFragment
import com.dortano.feature.actionsmenu.mapper.ActionsMenuRoute
import com.dortano.feature.mainnavigation.ui.MainNavigation
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * Takes the browse screen on to the group or collection chosen, destinations of the app's
 * navigation graph, or to a tile's details page as the main screen opens it; a tile's actions menu
 * opens over the screen.
 */
class BrowseNavigator @Inject constructor(
    private val fragment: Fragment,
    private val mainNavigation: MainNavigation,
) : Navigator<BrowseIntent> {

    override suspend fun navigate(target: BrowseIntent) {
        when (target) {
            is BrowseIntent.ActionsMenuIntent -> when (val route = target.route) {
                is ActionsMenuRoute.Group -> fragment.findNavController().navigate(
                    R.id.groupDetail,
                    bundleOf("groupId" to route.groupId, "parentPageId" to route.parentPageId, "tileId" to route.tileId),
                )
                is ActionsMenuRoute.Collection -> fragment.findNavController().navigate(
                    R.id.collectionDetail,
                    bundleOf("atomId" to route.atomId, "pageId" to route.pageId, "tileId" to route.tileId),
                )
            }
            is BrowseIntent.OpenDetails -> mainNavigation.openDetails(target.routePayload, target.type)
            is BrowseIntent.OpenActionsMenu -> TileActionsMenuFragment.newInstance(target.args).show(fragment.childFragmentManager, ACTIONS_MENU_TAG)
        }
    }

    private companion object {
        const val ACTIONS_MENU_TAG = "tileActionsMenu"
    }
}
