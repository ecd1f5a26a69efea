package writer

import android.util.Log
import app.logging.LogEntry
import app.logging.LogLevel2

/**
 * Writes player SDK log entries at or above [minLogLevel] to logcat.
 */
class LogWriter {
    var minLogLevel: LogLevel2 = LogLevel2.VERBOSE

    fun write(level: LogLevel2, tag: String, entry: LogEntry) {
        if (level < minLogLevel) return
        val message = entry.message()?.toString().orEmpty()
        val throwable = entry.throwable
        Log.println(level.priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
