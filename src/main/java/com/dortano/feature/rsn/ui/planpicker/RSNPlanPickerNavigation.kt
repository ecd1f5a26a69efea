package com.dortano.feature.rsn.ui.planpicker

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import javax.inject.Inject

/** Moves the plan step on to the add-on step. */
class RSNPlanPickerNavigation @Inject constructor(private val fragment: Fragment) : Navigator<RSNPlanPickerDestination> {
    override suspend fun navigate(target: RSNPlanPickerDestination) = when (target) {
        RSNPlanPickerDestination.AddonPicker -> NavHostFragment.findNavController(fragment).navigate(R.id.rsnAddonPicker)
    }
}
