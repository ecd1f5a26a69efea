package com.dortano.feature.konami.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the Konami screen within the app's navigation graph: to the secret screen
 * (destination secretScreenFragment), or back.
 */
class KonamiNavigator @Inject constructor(private val fragment: Fragment) : Navigator<KonamiDestination> {

    override suspend fun navigate(target: KonamiDestination) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            KonamiDestination.SecretScreen -> navController.navigate(R.id.secretScreenFragment)
            KonamiDestination.Back -> navController.navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object KonamiModule {
    @Provides
    fun navigator(navigator: KonamiNavigator): Navigator<KonamiDestination> = navigator
}
