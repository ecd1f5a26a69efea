package com.dortano.feature.settings.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.settings.ui.licenses.LicensesArgs
import com.dortano.feature.settings.ui.listwidget.SettingsListWidgetViewModel
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/** The settings pages a screen can open. */
sealed interface SettingsDestination {
    data object DataSettings : SettingsDestination
    /** A page listing the entries of the backend widget [slug]. */
    data class ListWidget(val title: String, val slug: String) : SettingsDestination
    data class Licenses(val title: String) : SettingsDestination
    data object Back : SettingsDestination
}

@Module
@InstallIn(FragmentComponent::class)
object SettingsNavigationModule {

    /** Opens the settings pages within the app's navigation graph. */
    @Provides
    fun navigator(fragment: Fragment): Navigator<SettingsDestination> = object : Navigator<SettingsDestination> {
        override suspend fun navigate(target: SettingsDestination) {
            val navController = NavHostFragment.findNavController(fragment)
            when (target) {
                SettingsDestination.DataSettings -> navController.navigate(R.id.dataSettings)
                is SettingsDestination.ListWidget -> navController.navigate(
                    R.id.settingsListWidget,
                    bundleOf(SettingsListWidgetViewModel.TITLE to target.title, SettingsListWidgetViewModel.SLUG to target.slug),
                )
                is SettingsDestination.Licenses -> navController.navigate(R.id.settingsLicenses, bundleOf(LicensesArgs.TITLE to target.title))
                SettingsDestination.Back -> navController.navigateUp()
            }
        }
    }
}
