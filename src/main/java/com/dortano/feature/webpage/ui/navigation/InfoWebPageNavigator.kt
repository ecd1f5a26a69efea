package com.dortano.feature.webpage.ui.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.webpage.ui.InfoWebPageViewModel
import com.dortano.ui.arch.Navigator
import javax.inject.Inject

/**
 * Leaves a web page screen: back through its navigation graph when it is in one, else by finishing
 * its activity (WebPageActivity).
 */
class InfoWebPageNavigator @Inject constructor(
    private val fragment: Fragment,
) : Navigator<InfoWebPageViewModel.Destination> {

    override suspend fun navigate(target: InfoWebPageViewModel.Destination) {
        when (target) {
            InfoWebPageViewModel.Destination.Back -> {
                val navController = (fragment.parentFragment as? NavHostFragment)?.navController
                if (navController?.navigateUp() != true) fragment.requireActivity().finish()
            }
        }
    }
}
