/*
 * Returns the owner's ViewModelStore, resolved through a Lazy.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    /**
     * The first read of value initializes the Lazy, and later calls reuse the same owner and
     * store.
     */
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
