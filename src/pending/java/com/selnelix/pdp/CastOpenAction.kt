/*
 * Turns the drawer menu handler's open call into a no-argument function usable as a callback.
 */
package com.selnelix.pdp

import com.dortano.feature.chromecast.helpers.ChromecastDrawerMenuHandler

/**
 * @see [CastOpenReference]
 */
internal class CastOpenAction(private val receiver: ChromecastDrawerMenuHandler) : () -> Unit {
    override fun invoke() {
        receiver.open()
    }
}
