/*
 * Chooses the ViewModel factory for a lazily resolved store owner, preferring the owner's default
 * factory and falling back to the fragment's own.
 */
package com.dortano.feature.profiles.ui.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelFactoryProducer(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolving the owner here, and not in the constructor, defers it until a factory is first
        // needed.
        val storeOwner = ownerDelegate.value

        if (storeOwner is HasDefaultViewModelProviderFactory) {
            val factoryPromise = storeOwner.defaultViewModelProviderFactory

            if (factoryPromise != null) {
                return factoryPromise
            }
        }

        // Reached when the owner does not implement HasDefaultViewModelProviderFactory, so the
        // fragment's default factory is used instead.
        return viewModelsFragment.defaultViewModelProviderFactory
    }
}
