package com.dortano.feature.rsn.ui.wizard

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import javax.inject.Inject

/** Moves the RSN wizard on within its navigation graph (rsn_wizard_graph). */
class RSNWizardNavigation @Inject constructor(private val fragment: Fragment) : Navigator<RSNWizardDestination> {
    override suspend fun navigate(target: RSNWizardDestination) = when (target) {
        RSNWizardDestination.ZipCode -> NavHostFragment.findNavController(fragment).navigate(R.id.rsnZipCode)
    }
}

/** Leaves the RSN journey: back to the screen that opened its wizard, or out of the screen when the wizard was its first. */
fun leaveRSNWizard(fragment: Fragment, navController: NavController = NavHostFragment.findNavController(fragment)) {
    if (!navController.popBackStack(R.id.rsn_wizard_graph, true)) fragment.requireActivity().finish()
}
