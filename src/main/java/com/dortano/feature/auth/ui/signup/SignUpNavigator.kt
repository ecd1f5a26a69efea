package com.dortano.feature.auth.ui.signup

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.auth.ui.captcha.CaptchaViewModel
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the sign-up screen: once signed up the start runs again (it goes on to the
 * profiles or home for the account), in place of the whole back stack; to the captcha the
 * backend asked for; or back.
 */
class SignUpNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SignUpNavigationEvent> {

    override suspend fun navigate(target: SignUpNavigationEvent) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            SignUpNavigationEvent.SignedUp -> navController.navigate(
                R.id.startup,
                null,
                NavOptions.Builder().setPopUpTo(navController.graph.id, inclusive = true).build(),
            )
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
