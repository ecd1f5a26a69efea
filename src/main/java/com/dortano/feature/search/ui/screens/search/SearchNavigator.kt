package com.dortano.feature.search.ui.screens.search

import androidx.fragment.app.Fragment
import com.dortano.feature.pdp.ui.common.PdpItemDetails
import com.dortano.legacy.monolith.pdp.pdpIntent
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the search screen: a result's details page (its slug and content type, as the
 * main screen opens it).
 */
class SearchNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SearchDestination> {

    override suspend fun navigate(target: SearchDestination) {
        when (target) {
            is SearchDestination.OpenDetails ->
                fragment.startActivity(pdpIntent(fragment.requireContext(), PdpItemDetails.ofRoute(target.routePayload, target.type)))
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SearchModule {
    @Provides
    fun navigator(navigator: SearchNavigator): Navigator<SearchDestination> = navigator
}
