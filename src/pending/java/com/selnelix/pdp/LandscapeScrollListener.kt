/*
 * Lets the activity's landscape scroll-enabling step be invoked as a plain callback.
 */
package com.selnelix.pdp

internal class LandscapeScrollListener(private val receiver: PdpActivity) : () -> Unit {
    override fun invoke() {
        receiver.landscapeEnableScroll()
    }
}
