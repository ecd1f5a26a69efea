/*
 * Exposes the activity's navigation to the downloads tab as a no-argument callback.
 */
package com.selnelix.pdp

internal class DownloadsTabReference(private val receiver: PdpActivity) : () -> Unit {
    override fun invoke() {
        receiver.navigateToDownloadsTab()
    }
}
