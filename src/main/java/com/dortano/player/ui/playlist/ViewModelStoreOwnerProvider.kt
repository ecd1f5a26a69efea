/*
 * Returns the ViewModelStore of the owner in ownerDelegate, resolving that lazy owner on the first
 * call.
 */
package com.dortano.player.ui.playlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
