/*
 * Forwards each call to ownerProducer, returning whatever ViewModelStoreOwner it produces.
 */
package com.dortano.player.ui.playlist

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducerCast(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
