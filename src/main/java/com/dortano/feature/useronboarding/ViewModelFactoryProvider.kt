/*
 * Supplies the hosting activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if the fragment is detached.
 */
package com.dortano.feature.useronboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

private class ViewModelFactoryProvider(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
