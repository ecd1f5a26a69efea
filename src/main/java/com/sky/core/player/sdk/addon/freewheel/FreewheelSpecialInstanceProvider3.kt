/*
 * Wraps one value as a function that returns it on each call.
 */
package com.sky.core.player.sdk.addon.freewheel

internal class FreewheelSpecialInstanceProvider3(private val arg: Any?) : () -> Any? {
    override fun invoke(): Any? = arg
}
