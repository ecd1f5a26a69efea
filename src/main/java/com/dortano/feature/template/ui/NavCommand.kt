package com.dortano.feature.template.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/** Where a template screen leads. */
internal sealed interface NavCommand {
    /** To a new startup screen in place of the one beneath, which starts knowing it comes from a template. */
    data object Startup : NavCommand
    data object PlanPicker : NavCommand
    data object MyAccount : NavCommand

    /** Any other app link: the deeplink screen takes it where the app's links go. */
    data class Deeplink(val uri: Uri) : NavCommand
}

@Module
@InstallIn(FragmentComponent::class)
internal object TemplateNavigationModule {

    @Provides
    fun navigator(fragment: Fragment): Navigator<NavCommand> = object : Navigator<NavCommand> {
        override suspend fun navigate(target: NavCommand) {
            val navController = NavHostFragment.findNavController(fragment)
            // A template screen of its own (its activity's graph) hands the rest to the main screen and closes.
            if (navController.graph.findNode(R.id.startup) == null && target != NavCommand.PlanPicker && target !is NavCommand.Deeplink) {
                val destination = if (target == NavCommand.MyAccount) MainActivityDestinations.MyAccountPlans else null
                fragment.startActivity(MainActivity.createIntent(fragment.requireContext(), destination = destination))
                fragment.requireActivity().finish()
                return
            }
            when (target) {
                NavCommand.Startup -> {
                    // A new startup screen (with the arguments of the one beneath) replaces both; it
                    // reads this from its own entry when its view is made.
                    val startupArgs = navController.previousBackStackEntry?.takeIf { it.destination.id == R.id.startup }?.arguments
                    navController.navigate(R.id.startup, startupArgs, NavOptions.Builder().setPopUpTo(R.id.startup, true).build())
                    navController.currentBackStackEntry?.savedStateHandle?.set(IS_COMING_FROM_TEMPLATE, true)
                }
                NavCommand.PlanPicker -> navController.navigate(R.id.planPicker)
                NavCommand.MyAccount -> navController.navigate(R.id.myAccount)
                is NavCommand.Deeplink -> fragment.startActivity(Intent(fragment.requireContext(), DeeplinkActivity::class.java).setData(target.uri))
            }
        }
    }

    private const val IS_COMING_FROM_TEMPLATE = "isComingFromTemplate"
}
