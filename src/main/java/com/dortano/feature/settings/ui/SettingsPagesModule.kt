package com.dortano.feature.settings.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.settings.ui.details.SettingsDetailsArgs
import com.dortano.feature.settings.ui.details.SettingsDetailsNavigation
import com.dortano.feature.settings.ui.licenses.LicensesArgs
import com.dortano.feature.settings.ui.licenses.SettingsLicensesNavigation
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * What the settings pages (details, licences) are given: the arguments of their destination, and
 * navigators that go back up the app's navigation graph.
 */
@Module
@InstallIn(FragmentComponent::class)
object SettingsPagesModule {

    @Provides
    fun detailsArgs(fragment: Fragment): SettingsDetailsArgs = SettingsDetailsArgs.from { fragment.arguments?.get(it) }

    @Provides
    fun licensesArgs(fragment: Fragment): LicensesArgs = LicensesArgs.from { fragment.arguments?.get(it) }

    @Provides
    fun detailsNavigator(fragment: Fragment): Navigator<SettingsDetailsNavigation> = object : Navigator<SettingsDetailsNavigation> {
        override suspend fun navigate(target: SettingsDetailsNavigation) {
            when (target) {
                SettingsDetailsNavigation.Back -> NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }

    @Provides
    fun licensesNavigator(fragment: Fragment): Navigator<SettingsLicensesNavigation> = object : Navigator<SettingsLicensesNavigation> {
        override suspend fun navigate(target: SettingsLicensesNavigation) {
            when (target) {
                SettingsLicensesNavigation.Back -> NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }
}
