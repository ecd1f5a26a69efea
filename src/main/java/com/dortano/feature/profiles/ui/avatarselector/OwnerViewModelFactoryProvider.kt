/*
 * Picks the view model factory for a store owner that is resolved lazily.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProvider(
    private val viewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value resolves the owner on first use. An owner with a default factory
     * supplies its own; an owner that only implements ViewModelStoreOwner gets the fragment's
     * default factory instead.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                viewModels.defaultViewModelProviderFactory
            }
        }
}
