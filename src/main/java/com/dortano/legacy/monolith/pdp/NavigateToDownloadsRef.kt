/*
 * Lets the activity's downloads-tab navigation be handed out as a plain no-argument callback; each
 * invoke forwards directly.
 */
package com.dortano.legacy.monolith.pdp

// Bound reference to PdpActivity.navigateToDownloadsTab.
internal class NavigateToDownloadsRef(private val activity: PdpActivity) : () -> Unit {

    fun navigateToDownloadsTab() {
        activity.navigateToDownloadsTab()
    }

    override fun invoke() {
        navigateToDownloadsTab()
    }
}
