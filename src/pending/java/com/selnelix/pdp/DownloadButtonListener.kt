/*
 * Lets the activity's download button handler be passed as a no-argument callback.
 */
package com.selnelix.pdp

internal class DownloadButtonListener(private val receiver: PdpActivity) : () -> Unit {
    override fun invoke() {
        receiver.downloadButtonClickListener()
    }
}
