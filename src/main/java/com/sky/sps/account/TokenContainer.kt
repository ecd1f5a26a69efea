/*
 * Holds one token, read lazily through the supplied function on first access; init sets a value
 * directly, reset rereads later, and isNot reports unloaded or different values.
 */
package com.sky.sps.account

internal class TokenContainer(private val init: () -> String?) {

    private var lazyValue: Lazy<String?> = lazy(init)

    val value: String?
        get() = lazyValue.value

    fun init(value: String?) {
        lazyValue = lazyOf(value)
    }

    fun isAvailable(): Boolean = !value.isNullOrEmpty()

    fun isNot(value: String?): Boolean = !lazyValue.isInitialized() || this.value != value

    fun reset() {
        lazyValue = lazy(init)
    }
}
