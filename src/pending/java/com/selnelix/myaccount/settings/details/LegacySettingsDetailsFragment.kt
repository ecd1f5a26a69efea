/*
 * Shows a settings detail screen whose title and description come straight from the navigation
 * arguments, and the same title also labels the toolbar, so the heading and toolbar always match.
 */
package com.selnelix.myaccount.settings.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.selnelix.LayoutIds
import com.selnelix.databinding.FragmentSettingsDetailsBinding
import com.selnelix.myaccount.settings.BaseSettingsFragment
import com.dortano.ui.core.util.viewBinding

class LegacySettingsDetailsFragment : BaseSettingsFragment(LayoutIds.fragment_settings_details) {
    private val navArgs: SettingsDetailsArgs by navArgs()

    private val binding by viewBinding(FragmentSettingsDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The texts are refilled from navArgs on every view creation, so a recreated view shows
        // the same values again.
        binding.titleText.text = navArgs.title
        binding.descriptionText.text = navArgs.subtitle
        setupToolbar(binding.myAccountToolbar, navArgs.title)
    }
}
