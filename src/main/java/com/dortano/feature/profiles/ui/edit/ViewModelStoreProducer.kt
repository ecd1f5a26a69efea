/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the Lazy on the first
 * invocation.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
