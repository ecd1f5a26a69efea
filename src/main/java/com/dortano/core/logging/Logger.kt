package com.dortano.core.logging

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's logger. Messages are built lazily and only when at least one [LogWriter] is installed
 * (LoggerAppInitializer installs the provided ones at startup); each entry goes to every writer.
 */
object Logger {

    enum class Level { Trace, Debug, Info, Warn, Error }

    private val writers = CopyOnWriteArraySet<LogWriter>()

    fun install(writer: LogWriter) {
        writers.add(writer)
    }


    fun trace(tag: String? = null, message: () -> String) = write(Level.Trace, tag, null, message)

    fun log(tag: String? = null, message: () -> String) = write(Level.Debug, tag, null, message)

    fun debug(tag: String? = null, message: () -> String) = write(Level.Debug, tag, null, message)

    fun info(tag: String? = null, message: () -> String) = write(Level.Info, tag, null, message)

    fun warn(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        write(Level.Warn, tag, throwable, message)

    fun e(tag: String? = null, message: () -> String) = write(Level.Error, tag, null, message)

    fun error(tag: String? = null, throwable: Throwable? = null, message: () -> String) =
        write(Level.Error, tag, throwable, message)

    fun error(throwable: Throwable, tag: String? = null, message: () -> String = { throwable.toString() }) =
        write(Level.Error, tag, throwable, message)

    fun errorLazy(tag: String? = null, message: () -> String) = write(Level.Error, tag, null, message)

    fun logError(tag: String? = null, message: () -> String) = write(Level.Error, tag, null, message)

    private fun write(level: Level, tag: String?, throwable: Throwable?, message: () -> String) {
        if (writers.isEmpty()) return
        val text = message()
        writers.forEach { it.write(level, tag ?: DEFAULT_TAG, text, throwable) }
    }

    private const val DEFAULT_TAG = "Dortano"
}

/**
 * Where log entries go (logcat, a crash reporter, …).
 */
interface LogWriter {
    fun write(level: Logger.Level, tag: String, message: String, throwable: Throwable?)
}

/**
 * Writes every entry to logcat at its level.
 */
class LogcatWriter : LogWriter {
    override fun write(level: Logger.Level, tag: String, message: String, throwable: Throwable?) {
        when (level) {
            Logger.Level.Trace -> android.util.Log.v(tag, message, throwable)
            Logger.Level.Debug -> android.util.Log.d(tag, message, throwable)
            Logger.Level.Info -> android.util.Log.i(tag, message, throwable)
            Logger.Level.Warn -> android.util.Log.w(tag, message, throwable)
            Logger.Level.Error -> android.util.Log.e(tag, message, throwable)
        }
    }
}
