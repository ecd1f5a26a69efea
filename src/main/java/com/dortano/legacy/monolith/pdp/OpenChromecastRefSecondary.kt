/*
 * Lets the cast controller's open action be handed out as a no-argument callback, calling the
 * captured controller.
 */
package com.dortano.legacy.monolith.pdp

import com.dortano.feature.chromecast.helpers.CastController

// Bound reference to CastController.open.
internal class OpenChromecastRefSecondary(private val receiver: CastController) : () -> Unit {

    fun open() {
        receiver.open()
    }

    override fun invoke() {
        open()
    }
}
