package com.sky.core.player.addon.common.error

/**
 * Common player error.
 *
 * @property code The error code for this error.
 * @property extendedStatus A extended status based on the error, intended as a detailed local error status code
 * * to be used for reporting purposes.
 * @property diagnostics Additional diagnostic information for debugging purposes.
 * @property cause The optional cause of the error being thrown.
 * @property message The message of this error.
 * @param code The error code for this error.
 * @param message The message of this error.
 * @param isFatal Sets if the error is fatal.
 * @param extendedStatus A extended status based on the error, intended as a detailed local error status code
 * * to be used for reporting purposes.
 * @param diagnostics Additional diagnostic information for debugging purposes.
 * @param cause The optional cause of the error being thrown.
 */
data class CommonPlayerError(
    val code: String,
    override val message: String? = null,
    val isFatal: Boolean = true,
    val extendedStatus: String = "",
    val diagnostics: Diagnostics? = null,
    override val cause: Throwable? = null
) : Exception("Code: $code Message: $message", cause) {

    /**
     * Represents diagnostic information for the error.
     *
     * @property isTransient returns true if the error is unlikely to occur again if the exact same operation is retried.
     * @property isRecoverable returns true if the error is recoverable to a new state.
     * @property info Provides more information and context.
     */
    data class Diagnostics(
        val isTransient: Boolean,
        val isRecoverable: Boolean,
        val info: String
    )
}
