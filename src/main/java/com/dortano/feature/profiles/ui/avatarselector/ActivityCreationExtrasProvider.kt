/*
 * Supplies CreationExtras for a view model owned by the fragment's host activity, preferring a
 * caller-supplied producer.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: ((() -> CreationExtras)?)?,
    private val activityViewModels: Fragment
) : () -> CreationExtras {
    /**
     * Without a producer, this falls back to the activity's defaults; requireActivity throws if
     * the fragment is unattached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: activityViewModels.requireActivity().defaultViewModelCreationExtras
}
