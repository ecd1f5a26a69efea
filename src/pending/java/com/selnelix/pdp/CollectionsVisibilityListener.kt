/*
 * Forwards each integer it receives unchanged to
 * PdpActivity.isCollectionsPartiallyVisibleListener.
 */
package com.selnelix.pdp

internal class CollectionsVisibilityListener(private val receiver: PdpActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.isCollectionsPartiallyVisibleListener(p1)
    }
}
