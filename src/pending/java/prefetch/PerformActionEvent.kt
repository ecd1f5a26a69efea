/*
 * AddonManagerDelegateEvent wrapping an AddonManagerAction; toString prints it under the
 * PerformAction label with its field name.
 */
package prefetch

import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent

data class PerformActionEvent(val addonManagerAction: AddonManagerAction) : AddonManagerDelegateEvent() {
    override fun toString(): String = "PerformAction(addonManagerAction=$addonManagerAction)"
}
