/*
 * Supplies the host activity's default ViewModel factory for a fragment; requireActivity throws if
 * the fragment is not attached when this is invoked.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryProducer(private val viewModelsFragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = viewModelsFragment.requireActivity().defaultViewModelProviderFactory
}
