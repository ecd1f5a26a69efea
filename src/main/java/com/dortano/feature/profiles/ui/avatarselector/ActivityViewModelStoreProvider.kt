/*
 * Yields the host activity's ViewModelStore, so view models kept there are shared with the
 * activity and its other fragments.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activityViewModels: Fragment) : () ->
ViewModelStore {
    override fun invoke(): ViewModelStore = activityViewModels.requireActivity().viewModelStore
}
