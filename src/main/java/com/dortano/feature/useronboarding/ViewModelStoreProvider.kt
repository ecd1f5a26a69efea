/*
 * Supplies the hosting activity's ViewModelStore, so ViewModels kept in it are shared with the
 * activity.
 */
package com.dortano.feature.useronboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

private class ViewModelStoreProvider(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
