package com.dortano.feature.auth.ui.signin

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.auth.ui.captcha.CaptchaViewModel
import com.dortano.feature.auth.ui.forgotPassword.ForgotPasswordViewModel
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import com.selnelix.authJourney.AuthJourney
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the sign-in screen within the app's navigation graph: once signed in the sign-in
 * journey ends (when the screen is one of it), else the start runs again (it goes on to the profiles or home for the account), in place of the whole back
 * stack; to forgot password; to the captcha the backend asked for; or back.
 */
class SignInNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SignInNavigation> {

    override suspend fun navigate(target: SignInNavigation) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            SignInNavigation.SignedIn -> if (!AuthJourney.complete(fragment)) {
                navController.navigate(
                    R.id.startup,
                    null,
                    NavOptions.Builder().setPopUpTo(navController.graph.id, inclusive = true).build(),
                )
            }
            is SignInNavigation.ForgotPassword ->
                navController.navigate(R.id.forgotPassword, bundleOf(ForgotPasswordViewModel.ARG_EMAIL to target.email))
            is SignInNavigation.Captcha -> navController.navigate(
                R.id.captcha,
                CaptchaViewModel.arguments(fromSignUp = false, credentials = target.credentials, captcha = target.captcha),
            )
            SignInNavigation.Back -> navController.navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SignInModule {
    @Provides
    fun navigator(navigator: SignInNavigator): Navigator<SignInNavigation> = navigator
}
