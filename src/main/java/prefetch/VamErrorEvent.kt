/*
 * AddonManagerDelegateEvent carrying an AdBreakRequestError; toString prints it under the VamError
 * label with its field name.
 */
package prefetch

import com.sky.core.player.addon.common.error.AdBreakRequestError
import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent

data class VamErrorEvent(val adBreakRequestError: AdBreakRequestError) : AddonManagerDelegateEvent() {
    override fun toString(): String = "VamError(adBreakRequestError=$adBreakRequestError)"
}
