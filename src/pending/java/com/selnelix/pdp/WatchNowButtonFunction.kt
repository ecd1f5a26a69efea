/*
 * Exposes the activity's watch-now click handler as a no-argument function value.
 */
package com.selnelix.pdp

class WatchNowButtonFunction(private val receiver: PdpActivity) : Function0<Unit> {
    override fun invoke() = receiver.watchNowButtonClickHandler()
}
