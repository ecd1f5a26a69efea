/*
 * Front-end for app logging. Each level-named method forwards to write with a fixed LogLevel2, and
 * only debug and warn can pass a throwable. write wraps the throwable and the still-unevaluated
 * message lambda in a LogEntry. It then hands the entry to whatever writer LoggingHolder currently
 * holds.
 */
package app.logging

object Logger2 {
    public fun verbose(tag: String, message: () -> Any?): Unit =
        write(LogLevel2.VERBOSE, tag, throwable = null, message)

    public fun debug(tag: String, throwable: Throwable? = null, message: () -> Any? = DefaultMessages.DEBUG_MESSAGE): Unit =
        write(LogLevel2.DEBUG, tag, throwable, message)

    public fun info(tag: String, message: () -> Any?): Unit =
        write(LogLevel2.INFO, tag, throwable = null, message)

    public fun warn(tag: String, throwable: IllegalStateException? = null, message: () -> Any? = DefaultMessages.WARN_MESSAGE): Unit =
        write(LogLevel2.WARN, tag, throwable, message)

    public fun error(tag: String, message: () -> Any?): Unit =
        write(LogLevel2.ERROR, tag, throwable = null, message)

    /** Written at the highest level, so it shows whatever the minimum level. */
    public fun critical(tag: String, message: () -> Any?): Unit =
        write(LogLevel2.ERROR, tag, throwable = null, message)

    public fun log(level: LogLevel2, tag: String, message: () -> Any?): Unit =
        write(level, tag, throwable = null, message)

    public fun write(level: LogLevel2, tag: String, throwable: Throwable?, message: () -> Any?): Unit {
        // Until LoggingHolder.configure has run, the delegate is null, so the call is skipped, no
        // LogEntry is created and the message lambda is never invoked.
        LoggingHolder.delegate?.write(level, tag, LogEntry(throwable, message, 0))
    }
}
