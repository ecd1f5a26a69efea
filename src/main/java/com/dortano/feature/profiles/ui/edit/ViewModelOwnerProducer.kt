/*
 * Calls the wrapped owner producer on each invoke and returns whatever owner it yields.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
