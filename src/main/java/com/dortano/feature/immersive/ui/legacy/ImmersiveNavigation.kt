package com.dortano.feature.immersive.ui.legacy

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dortano.configs.Configs
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.feature.template.ui.models.Template
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Where the legacy immersive screen leads, each with the link ([navigation]) it was opened for. */
internal sealed interface ImmersiveNavigation {
    data class SignIn(val navigation: DeeplinkNavigation) : ImmersiveNavigation
    data class SignUp(val navigation: DeeplinkNavigation) : ImmersiveNavigation
    /** The offers page of [url] (a widget of the app's settings). */
    data class Purchase(val navigation: DeeplinkNavigation, val url: String?) : ImmersiveNavigation
    data class Error(val navigation: DeeplinkNavigation, val template: Template, val additionalInfo: String?) : ImmersiveNavigation
    /** Skipped, or the Konami code entered: the screen goes. */
    data object Close : ImmersiveNavigation
}

/**
 * Takes the screen on through the app's navigation graph: sign in, sign up, the template screen
 * (the offers' widget, the service-unavailable page of the app's settings), or back.
 */
internal class ImmersiveNavigator @Inject constructor(
    private val fragment: Fragment,
    private val configs: Configs,
) : Navigator<ImmersiveNavigation> {

    override suspend fun navigate(target: ImmersiveNavigation) {
        val navController = fragment.findNavController()
        when (target) {
            is ImmersiveNavigation.SignIn -> navController.navigate(R.id.signIn, bundleOf(ARG_DEEPLINK_NAVIGATION to target.navigation))
            is ImmersiveNavigation.SignUp -> navController.navigate(R.id.signUp, bundleOf(ARG_DEEPLINK_NAVIGATION to target.navigation))
            is ImmersiveNavigation.Purchase -> navController.navigate(
                R.id.template,
                bundleOf(ARG_TEMPLATE to Template.LearnMore.name, ARG_SLUG to target.url.orEmpty(), ARG_DEEPLINK_NAVIGATION to target.navigation),
            )
            is ImmersiveNavigation.Error -> navController.navigate(
                R.id.template,
                bundleOf(
                    ARG_TEMPLATE to target.template.name,
                    ARG_SLUG to configs.get().atom?.widget?.serviceUnavailable.orEmpty(),
                    ARG_DEEPLINK_NAVIGATION to target.navigation,
                ),
            )
            ImmersiveNavigation.Close -> navController.popBackStack()
        }
    }

    private companion object {
        const val ARG_TEMPLATE = "template"
        const val ARG_SLUG = "slug"
        const val ARG_DEEPLINK_NAVIGATION = "deeplinkNavigation"
    }
}

@Module
@InstallIn(FragmentComponent::class)
internal object LegacyImmersiveModule {
    @Provides
    fun navigator(navigator: ImmersiveNavigator): Navigator<ImmersiveNavigation> = navigator
}
