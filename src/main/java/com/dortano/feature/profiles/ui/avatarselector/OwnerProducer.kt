/*
 * Forwards to the wrapped owner producer, calling it anew on every invocation rather than caching
 * the owner.
 */
package com.dortano.feature.profiles.ui.avatarselector

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () ->
ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
