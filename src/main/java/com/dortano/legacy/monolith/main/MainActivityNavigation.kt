package com.dortano.legacy.monolith.main

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.core.deeplinks.DeeplinkProfilesParams
import com.dortano.feature.template.ui.models.Template
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * Navigation that the main activity starts itself, on its nav controller.
 */
class MainActivityNavigation(private val navController: NavController) {

    internal fun navigateToTemplate(template: Template, slug: String, deeplinkNavigation: DeeplinkNavigation) {
        navController.navigate(
            R.id.template,
            bundleOf(ARG_TEMPLATE to template.name, ARG_SLUG to slug, ARG_DEEPLINK_NAVIGATION to deeplinkNavigation),
        )
    }

    fun navigateToProfiles(params: DeeplinkProfilesParams) {
        navController.navigate(R.id.profiles, bundleOf(ARG_PROFILES_PARAMS to params))
    }

    class MainActivityNavigationFactory @Inject constructor() {
        fun create(navController: NavController): MainActivityNavigation = MainActivityNavigation(navController)
    }

    private companion object {
        const val ARG_TEMPLATE = "template"
        const val ARG_SLUG = "slug"
        const val ARG_DEEPLINK_NAVIGATION = "deeplinkNavigation"
        const val ARG_PROFILES_PARAMS = "deeplinkProfilesParams"
    }
}
