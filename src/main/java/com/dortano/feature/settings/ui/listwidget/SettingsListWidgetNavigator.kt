package com.dortano.feature.settings.ui.listwidget

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.settings.ui.details.SettingsDetailsArgs
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from a settings list within the app's navigation graph: to an entry's details page
 * (destination settingsDetails), or back.
 */
class SettingsListWidgetNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SettingsListWidgetNavigation> {

    override suspend fun navigate(target: SettingsListWidgetNavigation) {
        val navController = NavHostFragment.findNavController(fragment)
        when (target) {
            is SettingsListWidgetNavigation.Details -> navController.navigate(
                R.id.settingsDetails,
                bundleOf(SettingsDetailsArgs.TITLE to target.title, SettingsDetailsArgs.DESCRIPTION to target.description),
            )
            SettingsListWidgetNavigation.Back -> navController.navigateUp()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SettingsListWidgetModule {
    @Provides
    fun navigator(navigator: SettingsListWidgetNavigator): Navigator<SettingsListWidgetNavigation> = navigator
}
