package com.dortano.feature.rsn.ui.zipcode

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import javax.inject.Inject

/** Moves the zip code step on to the plan step. */
internal class RSNZipCodeNavigation @Inject constructor(private val fragment: Fragment) : Navigator<RSNZipCodeDestination> {
    override suspend fun navigate(target: RSNZipCodeDestination) = when (target) {
        RSNZipCodeDestination.PlanPicker -> NavHostFragment.findNavController(fragment).navigate(R.id.rsnPlanPicker)
    }
}
