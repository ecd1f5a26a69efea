package app.util2

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.common.Completable

/** Function that applies [callback] in the way selected by [variant]. */
class FunctionAdapter(
    val callback: (Any?) -> Any?,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val callback = this.callback
        // A value of the wrong type for the variant throws ClassCastException; any variant other
        // than 0, 1 or 2 treats value as a Throwable.
        return when (variant) {
            // Tells whether the given function is the wrapped callback
            0 -> (value as Function1<*, *>) == callback
            1 -> AddonManagerImpl.applyToAddon(callback, value as Addon)
            2 -> Completable.notifyComplete(value, callback)
            else -> Completable.notifyError(callback, value as Throwable)
        }
    }
}
