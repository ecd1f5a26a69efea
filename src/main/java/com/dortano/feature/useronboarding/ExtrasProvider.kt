/*
 * Supplies CreationExtras for creating a ViewModel: the caller's producer is used when it returns
 * non-null, otherwise the hosting activity's default extras.
 */
package com.dortano.feature.useronboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

private class ExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // requireActivity throws IllegalStateException when the fragment has no activity.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
