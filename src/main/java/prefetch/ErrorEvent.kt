/*
 * Wraps a Throwable as an AddonManagerDelegateEvent, printed as Error(error=...).
 */
package prefetch

import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent

data class ErrorEvent(val error: Throwable) : AddonManagerDelegateEvent() {
    override fun toString(): String = "Error(error=$error)"
}
