package com.dortano.feature.rsn.ui.addonpicker

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.rsn.ui.wizard.leaveRSNWizard
import com.dortano.ui.arch.Navigator
import javax.inject.Inject

/** Moves the add-on step back to the plan step, or out of the RSN journey once done. */
class RSNAddonPickerNavigation @Inject constructor(private val fragment: Fragment) : Navigator<RSNAddonPickerDestination> {
    override suspend fun navigate(target: RSNAddonPickerDestination) {
        when (target) {
            RSNAddonPickerDestination.PlanPicker -> NavHostFragment.findNavController(fragment).navigateUp()
            RSNAddonPickerDestination.Done -> leaveRSNWizard(fragment)
        }
    }
}
