/*
 * Resolves ViewModel creation extras from the caller's producer when one is given, otherwise from
 * a lazily resolved store owner.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        // Reading the Lazy here resolves the owner on the first invoke rather than at
        // construction.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners that do not implement HasDefaultViewModelProviderFactory get empty extras
            // rather than an error.
            CreationExtras.Empty
        }
    }
}
