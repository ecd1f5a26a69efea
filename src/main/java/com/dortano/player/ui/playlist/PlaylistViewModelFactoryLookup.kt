/*
 * Picks a ViewModel factory for the owner held in ownerDelegate: its default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory. The
 * lazy owner is resolved only when this is invoked.
 */
package com.dortano.player.ui.playlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PlaylistViewModelFactoryLookup(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            else fragment.defaultViewModelProviderFactory
        }
}
