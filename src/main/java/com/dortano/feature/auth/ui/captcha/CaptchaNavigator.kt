package com.dortano.feature.auth.ui.captcha

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import com.selnelix.authJourney.AuthJourney
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the captcha screen: once signed in (or up) the sign-in journey ends (when the
 * screen is one of it), else the start runs again in place of the whole back stack, as after the
 * sign-in and sign-up screens; or back.
 */
class CaptchaNavigator @Inject constructor(private val fragment: Fragment) : Navigator<CaptchaDestination> {

    override suspend fun navigate(target: CaptchaDestination) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            CaptchaDestination.SignedIn -> if (!AuthJourney.complete(fragment)) {
                navController.navigate(
                    R.id.startup,
                    null,
                    NavOptions.Builder().setPopUpTo(navController.graph.id, inclusive = true).build(),
                )
            }
            CaptchaDestination.Back -> navController.navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object CaptchaModule {
    @Provides
    fun navigator(navigator: CaptchaNavigator): Navigator<CaptchaDestination> = navigator
}
