package com.dortano.feature.auth.ui.signup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.auth.ui.captcha.CaptchaViewModel
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureNotification
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureViewModel
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import com.galratec.feature.template.viewingpin.ViewingPinViewModel
import com.selnelix.authJourney.AuthJourney
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the sign-up screen: once signed up the sign-in journey ends (when the screen is
 * one of it), else the start runs again (it goes on to the profiles or home for the account), in
 * place of the whole back stack; to the data capture or the viewing PIN the sign-up asks for; to
 * the captcha the backend asked for; or back.
 */
class SignUpNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SignUpNavigationEvent> {

    override suspend fun navigate(target: SignUpNavigationEvent) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            SignUpNavigationEvent.SignedUp -> if (!AuthJourney.complete(fragment)) {
                navController.navigate(
                    R.id.startup,
                    null,
                    NavOptions.Builder().setPopUpTo(navController.graph.id, inclusive = true).build(),
                )
            }
            SignUpNavigationEvent.DataCapture -> navController.navigate(
                R.id.signUpDataCapture,
                bundleOf(SignUpDataCaptureViewModel.ARG_NOTIFICATION to SignUpDataCaptureNotification.AccountCreation.name),
            )
            is SignUpNavigationEvent.ViewingPin -> navController.navigate(R.id.viewingPin, bundleOf(ViewingPinViewModel.ARG_SLUG to target.slug))
            is SignUpNavigationEvent.Captcha -> navController.navigate(
                R.id.captcha,
                CaptchaViewModel.arguments(fromSignUp = true, credentials = target.credentials, captcha = target.captcha),
            )
            SignUpNavigationEvent.Back -> navController.navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SignUpModule {
    @Provides
    fun navigator(navigator: SignUpNavigator): Navigator<SignUpNavigationEvent> = navigator
}
