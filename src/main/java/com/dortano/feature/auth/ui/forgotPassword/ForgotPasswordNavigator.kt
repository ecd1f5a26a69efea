package com.dortano.feature.auth.ui.forgotPassword

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Moves on from the forgot-password screen: back (to sign-in). */
internal class ForgotPasswordNavigator @Inject constructor(private val fragment: Fragment) : Navigator<ForgotPasswordDestination> {

    override suspend fun navigate(target: ForgotPasswordDestination) {
        when (target) {
            ForgotPasswordDestination.Back -> NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
internal object ForgotPasswordModule {
    @Provides
    fun navigator(navigator: ForgotPasswordNavigator): Navigator<ForgotPasswordDestination> = navigator
}
