/*
 * Supplies creation extras for a ViewModel scoped to the fragment's host activity, using the
 * caller's producer when one is given.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelsFragment: Fragment
) : () -> CreationExtras {
    /**
     * Without a producer it falls back to the activity's default extras, and requireActivity
     * throws if the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: viewModelsFragment.requireActivity()
            .defaultViewModelCreationExtras
}
