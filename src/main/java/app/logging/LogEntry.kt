package app.logging

/**
 * One log call: the throwable (if any), the message, built only when the entry is written, and
 * where it came from (0 for the SDK's own logger, 1 for an add-on's native logger).
 */
class LogEntry(val throwable: Throwable?, val message: () -> Any?, val source: Int)
