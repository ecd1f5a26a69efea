/*
 * Exposes the activity's title click handler as a no-argument callback.
 */
package com.selnelix.pdp

internal class TitleClickListener(private val receiver: PdpActivity) : () -> Unit {
    override fun invoke() {
        receiver.titleClickListener()
    }
}
