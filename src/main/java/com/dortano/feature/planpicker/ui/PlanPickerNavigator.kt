package com.dortano.feature.planpicker.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Leaves the plan picker within the app's navigation graph. */
class PlanPickerNavigator @Inject constructor(private val fragment: Fragment) : Navigator<PlanPickerDestination> {

    override suspend fun navigate(target: PlanPickerDestination) {
        when (target) {
            PlanPickerDestination.Close -> NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object PlanPickerModule {
    @Provides
    fun navigator(navigator: PlanPickerNavigator): Navigator<PlanPickerDestination> = navigator
}
