package com.dortano.player.ui.playlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns defaultViewModelProviderFactory from the given [ownerDelegate] if it is a [HasDefaultViewModelProviderFactory]
 * or from the [fragment]'s defaults.
 */
internal class PlaylistViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is first created here on the first invoke, not at construction.
        val owner = ownerDelegate.value
        // Owners with no default factory fall back to the fragment's own default factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
