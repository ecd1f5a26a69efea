/*
 * Wraps the activity's hideLoading call in a no-argument function for use as a callback.
 */
package com.selnelix.pdp

internal class LoadingHideListener(private val receiver: PdpActivity) : () -> Unit {
    override fun invoke() {
        receiver.hideLoading()
    }
}
