package com.dortano.legacy.monolith.startup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.useronboarding.navigation.openUserOnboardingIfDue
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import javax.inject.Inject

/**
 * Navigates from the startup screen within the main graph. Home and a new startup replace the
 * startup screen; roadblocks and profiles go on top of it, so it is there when they close. Home is
 * the kids' home while the persona kept from before is a kid's (as who's watching chooses); that
 * persona's user onboarding opens over it when it is due (e.g. after a sign-up).
 */
class StartupNavigator @Inject constructor(
    private val fragment: Fragment,
    private val currentPersona: CurrentPersonaDataSource,
) : Navigator<StartupNavigationTarget> {

    override suspend fun navigate(target: StartupNavigationTarget) {
        val navController = fragment.findNavController()
        val replaceStartup = NavOptions.Builder().setPopUpTo(R.id.startup, true).build()
        when (target) {
            is StartupNavigationTarget.Home -> {
                navController.navigate(
                    if (currentPersona.get()?.type == PersonaDto.PersonaType.Kid) R.id.kidsMain else R.id.main,
                    bundleOf(ARG_IS_COMING_FROM_TEMPLATE to target.isComingFromTemplate),
                    replaceStartup,
                )
                navController.openUserOnboardingIfDue(currentPersona.get())
            }
            is StartupNavigationTarget.Roadblock -> navController.navigate(
                R.id.template,
                bundleOf(ARG_TEMPLATE to target.template.name, ARG_SLUG to target.slug, ARG_DEEPLINK_NAVIGATION to target.navigation),
            )
            StartupNavigationTarget.Startup -> navController.navigate(R.id.startup, fragment.arguments, replaceStartup)
            is StartupNavigationTarget.Profiles -> navController.navigate(
                R.id.profiles,
                bundleOf(ARG_PROFILES_PARAMS to target.params, ARG_IS_COMING_FROM_TEMPLATE to target.isComingFromTemplate),
            )
            is StartupNavigationTarget.DeeplinkProfiles ->
                navController.navigate(R.id.profiles, bundleOf(ARG_PROFILES_PARAMS to target.params))
        }
    }

    private companion object {
        const val ARG_IS_COMING_FROM_TEMPLATE = "isComingFromTemplate"
        const val ARG_TEMPLATE = "template"
        const val ARG_SLUG = "slug"
        const val ARG_DEEPLINK_NAVIGATION = "deeplinkNavigation"
        const val ARG_PROFILES_PARAMS = "deeplinkProfilesParams"
    }
}
