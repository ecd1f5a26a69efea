/*
 * Bridges NativeLogger callbacks into the app logger. invoke maps the incoming LogLevel to
 * LogLevel2 and writes a LogEntry through LoggingHolder's current writer. It returns null when no
 * writer is configured.
 */
package app.logging

import com.sky.core.player.addon.common.internal.util.LogLevel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NativeLogDelegate(
    arity: Int,
    `this`: Any,
    owner: Class<out Any>,
    name: String,
    descriptor: String,
    funcBit: Int
) : FunctionReferenceImpl(arity, `this`, owner, name, descriptor, funcBit),
    (LogLevel, String, Throwable?, () -> Any?) -> Any? {

    override fun invoke(level: LogLevel, tag: String, throwable: Throwable?, message: () -> Any?): Any? {
        val kmpLevel = when (level) {
            LogLevel.Verbose -> LogLevel2.VERBOSE
            LogLevel.Debug -> LogLevel2.DEBUG
            LogLevel.Info -> LogLevel2.INFO
            LogLevel.Warning -> LogLevel2.WARN
            LogLevel.Error -> LogLevel2.ERROR
            // None is not a level that can be written, and error() throws IllegalStateException,
            // so a call with this level fails at this point.
            LogLevel.None -> error("Logging with level $level should have been prevented prior to this point")
        }
        return LoggingHolder.delegate?.write(kmpLevel, tag, LogEntry(throwable, message, 1))
    }

}
