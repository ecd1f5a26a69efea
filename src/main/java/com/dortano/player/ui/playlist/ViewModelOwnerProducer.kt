/*
 * Calls the wrapped ownerProducer on every invocation and returns its owner unchanged.
 */
package com.dortano.player.ui.playlist

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
