/*
 * Lets the activity's title-displayed handler be passed as a plain callback.
 */
package com.selnelix.pdp

internal class TitleDisplayedListener(private val receiver: PdpActivity) : () -> Unit {
    override fun invoke() {
        receiver.titleDisplayedListener()
    }
}
