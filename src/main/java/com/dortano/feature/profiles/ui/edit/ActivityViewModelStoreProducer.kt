/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared with
 * the activity rather than scoped to the fragment.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProducer(private val viewModelsFragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = viewModelsFragment.requireActivity().viewModelStore
}
