package com.selnelix.pdp

import com.dortano.feature.chromecast.helpers.ChromecastDrawerMenuHandler

/**
 * A class reference for the [ChromecastDrawerMenuHandler.open] method reference.
 */
internal class CastOpenReference(private val receiver: ChromecastDrawerMenuHandler) : () -> Unit {
    override fun invoke() {
        // Opens the handler captured at construction, on every invocation.
        receiver.open()
    }
}
