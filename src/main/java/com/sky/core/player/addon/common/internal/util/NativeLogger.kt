package com.sky.core.player.addon.common.internal.util

/**
 * The add-ons' logger: each entry goes, with this logger's tag, to the delegate the player SDK
 * registers with [setLogDelegate]; before that, entries are dropped.
 */
class NativeLogger(private val tag: String) {

    fun debug(message: String) = log(LogLevel.Debug, null) { message }

    fun error(message: String, throwable: Throwable? = null) = log(LogLevel.Error, throwable) { message }

    private fun log(level: LogLevel, throwable: Throwable?, message: () -> Any?) {
        delegate?.invoke(level, tag, throwable, message)
    }

    companion object {
        @Volatile
        private var delegate: ((LogLevel, String, Throwable?, () -> Any?) -> Any?)? = null

        @JvmStatic
        fun setLogDelegate(logDelegate: (LogLevel, String, Throwable?, () -> Any?) -> Any?) {
            delegate = logDelegate
        }
    }
}
