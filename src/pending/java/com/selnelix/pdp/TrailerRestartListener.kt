/*
 * Lets the view model's restartTrailer be passed as a no-argument callback.
 */
package com.selnelix.pdp

import com.selnelix.pdp.viewModel.PdpViewModel

internal class TrailerRestartListener(private val receiver: PdpViewModel) : () -> Unit {
    override fun invoke() {
        receiver.restartTrailer()
    }
}
