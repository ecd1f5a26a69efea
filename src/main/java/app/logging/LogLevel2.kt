package app.logging

import android.util.Log

/**
 * Severity of a player SDK log entry, lowest first, with the android.util.Log priority it is
 * written at.
 */
enum class LogLevel2(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}
