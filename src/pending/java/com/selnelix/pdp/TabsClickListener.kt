/*
 * Exposes the activity's tabs click handler as a no-argument callback.
 */
package com.selnelix.pdp

internal class TabsClickListener(private val receiver: PdpActivity) : () -> Unit {
    override fun invoke() {
        receiver.tabsClickListener()
    }
}
