package com.dortano.feature.browse.ui.screens.kidsbrowse

import com.dortano.feature.browse.ui.screens.browse.BrowseIntent
import com.dortano.feature.browse.ui.screens.browse.BrowseNavigator
import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Takes the kids' browse screen on to the group or collection chosen, or to a tile's details page,
 * as the browse screen does.
 */
class KidsBrowseNavigator @Inject constructor(private val browseNavigator: BrowseNavigator) : Navigator<KidsBrowseIntent> {

    override suspend fun navigate(target: KidsBrowseIntent) {
        when (target) {
            is KidsBrowseIntent.KidsBrowseNavigate -> browseNavigator.navigate(BrowseIntent.ActionsMenuIntent(target.route))
            is KidsBrowseIntent.OpenDetails -> browseNavigator.navigate(BrowseIntent.OpenDetails(target.routePayload, target.type))
            is KidsBrowseIntent.OpenActionsMenu -> browseNavigator.navigate(BrowseIntent.OpenActionsMenu(target.args))
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class KidsBrowseModule {
    @Binds
    abstract fun kidsBrowseNavigator(navigator: KidsBrowseNavigator): Navigator<KidsBrowseIntent>
}
