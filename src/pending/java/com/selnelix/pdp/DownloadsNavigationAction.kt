/*
 * Takes a Unit argument, ignores it, and sends the activity to the downloads tab.
 */
package com.selnelix.pdp

internal class DownloadsNavigationAction(private val activity: PdpActivity) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.navigateToDownloadsTab()
    }
}
