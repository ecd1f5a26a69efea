package com.sky.core.player.addon.common.internal.util

/**
 * Severity of an add-on log entry; None is never logged.
 */
enum class LogLevel {
    Verbose,
    Debug,
    Info,
    Warning,
    Error,
    None,
}
