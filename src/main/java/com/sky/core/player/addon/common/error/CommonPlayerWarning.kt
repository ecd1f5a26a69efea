package com.sky.core.player.addon.common.error

/**
 * Data class for warning exceptions that are non-fatal.
 *
 * @param message The warning message where message is attached to WARN.
 * @param cause The cause of the warning. (Default - null)
 */
data class CommonPlayerWarning(
    override val message: String,
    override val cause: Throwable? = null
) : Exception("WARN: Message: $message", cause)
