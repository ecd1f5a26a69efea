package com.dortano.feature.search.ui.screens.search

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the search screen within the app's navigation graph: a result's details page
 * (destination details, argument routePayload, as the main screen opens it).
 */
class SearchNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SearchDestination> {

    override suspend fun navigate(target: SearchDestination) {
        when (target) {
            is SearchDestination.OpenDetails -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.details, bundleOf("routePayload" to target.routePayload))
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SearchModule {
    @Provides
    fun navigator(navigator: SearchNavigator): Navigator<SearchDestination> = navigator
}
