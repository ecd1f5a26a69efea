/*
 * Produces CreationExtras for a ViewModel whose owner is resolved lazily: a non-null result from
 * the caller's producer comes first, then the owner's defaults.
 */
package com.dortano.feature.useronboarding

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

private class LazyExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }

        // Reading value resolves the owner on first use; later calls reuse that instance.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get CreationExtras.Empty instead of null.
            CreationExtras.Empty
        }
    }
}
