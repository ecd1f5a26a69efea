package com.dortano.feature.planpicker.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Leaves the plan picker within its navigation graph, or its screen when the plan picker is the graph's first. */
class PlanPickerNavigator @Inject constructor(private val fragment: Fragment) : Navigator<PlanPickerDestination> {

    override suspend fun navigate(target: PlanPickerDestination) {
        when (target) {
            // The plan picker of its own journey (the upsell activity's first screen) closes that screen.
            PlanPickerDestination.Close -> if (!NavHostFragment.findNavController(fragment).navigateUp()) fragment.requireActivity().finish()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object PlanPickerModule {
    @Provides
    fun navigator(navigator: PlanPickerNavigator): Navigator<PlanPickerDestination> = navigator
}
