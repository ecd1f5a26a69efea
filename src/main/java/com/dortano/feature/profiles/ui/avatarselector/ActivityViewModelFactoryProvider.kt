/*
 * Returns the host activity's default view model factory on each call, so the activity is looked
 * up when invoked, not at construction.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activityViewModels: Fragment) : () ->
ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activityViewModels.requireActivity().defaultViewModelProviderFactory
}
