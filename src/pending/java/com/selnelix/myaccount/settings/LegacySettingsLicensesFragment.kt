/*
 * Shows the licenses settings screen: the fragment takes its layout from the base settings class,
 * titles the toolbar from the navigation argument, and hosts the SettingsLicenses composable
 * inside a ComposeView.
 */
package com.selnelix.myaccount.settings

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.selnelix.LayoutIds
import com.selnelix.databinding.FragmentSettingsLicensesBinding
import com.dortano.ui.core.util.viewBinding

class LegacySettingsLicensesFragment : BaseSettingsFragment(LayoutIds.fragment_settings_licenses) {
    private val navArgs: SettingsLicensesArgs by navArgs()

    private val binding by viewBinding(FragmentSettingsLicensesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Comes after super.onViewCreated, so the base class setup runs before the toolbar is
        // configured.
        setupToolbar(binding.myAccountToolbar, navArgs.title)

        // The strategy is set before setContent, so it applies to the composition that call
        // creates.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.c)
        binding.composeView.setContent {
            SettingsLicenses()
        }
    }
}
