package com.dortano.feature.auth.ui.inputEmail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.auth.ui.noPassword.NoPasswordViewModel
import com.dortano.feature.auth.ui.signin.SignInViewModel
import com.dortano.feature.auth.ui.signup.SignUpViewModel
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the e-mail screen with the address: to sign in, to no password, to sign up; back
 * leaves the journey when the screen is its first.
 */
class InputEmailNavigator @Inject constructor(private val fragment: Fragment) : Navigator<InputEmailNavigation> {

    override suspend fun navigate(target: InputEmailNavigation) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            is InputEmailNavigation.SignIn -> navController.navigate(R.id.signIn, bundleOf(SignInViewModel.ARG_EMAIL to target.email))
            is InputEmailNavigation.SignUp -> navController.navigate(R.id.signUp, bundleOf(SignUpViewModel.ARG_EMAIL to target.email))
            is InputEmailNavigation.NoPassword ->
                navController.navigate(R.id.noPassword, bundleOf(NoPasswordViewModel.ARG_EMAIL to target.email))
            InputEmailNavigation.Back -> if (!navController.navigateUp()) fragment.requireActivity().finish()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object InputEmailModule {
    @Provides
    fun navigator(navigator: InputEmailNavigator): Navigator<InputEmailNavigation> = navigator
}
