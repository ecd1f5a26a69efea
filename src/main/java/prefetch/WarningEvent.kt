/*
 * AddonManagerDelegateEvent carrying a warning code and message, printed as Warning(code=...,
 * message=...).
 */
package prefetch

import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent

data class WarningEvent(val code: String, val message: String) : AddonManagerDelegateEvent() {
    override fun toString(): String = "Warning(code=$code, message=$message)"
}
