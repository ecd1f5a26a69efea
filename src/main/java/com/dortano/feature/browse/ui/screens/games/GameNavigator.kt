package com.dortano.feature.browse.ui.screens.games

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Takes the games page back to the main screen, on its downloads tab. */
class GameNavigator @Inject constructor(
    private val fragment: Fragment,
    private val destinations: MainNavigationDestinationEvents,
) : Navigator<GameDestination> {

    override suspend fun navigate(target: GameDestination) {
        when (target) {
            GameDestination.Downloads -> {
                fragment.findNavController().popBackStack(R.id.main, false)
                destinations.send(MainActivityDestinations.Downloads)
            }
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class GameModule {
    @Binds
    abstract fun navigator(navigator: GameNavigator): Navigator<GameDestination>
}
