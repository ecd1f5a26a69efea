package com.dortano.feature.immersive.ui.normal

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Takes the welcome screen on to sign up, sign in or the hidden settings, destinations of the app's navigation graph. */
internal class ImmersiveNavigator @Inject constructor(private val fragment: Fragment) : Navigator<ImmersiveDestination> {
    override suspend fun navigate(target: ImmersiveDestination) {
        val destination = when (target) {
            ImmersiveDestination.SignUp -> R.id.signUp
            ImmersiveDestination.SignIn -> R.id.signIn
            ImmersiveDestination.Konami -> R.id.konamiFragment
        }
        fragment.findNavController().navigate(destination)
    }
}

@Module
@InstallIn(FragmentComponent::class)
internal object ImmersiveModule {
    @Provides
    fun navigator(navigator: ImmersiveNavigator): Navigator<ImmersiveDestination> = navigator
}
