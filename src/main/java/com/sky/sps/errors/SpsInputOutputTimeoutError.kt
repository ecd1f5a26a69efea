/*
 * Timeout error whose status code is the constant prefix with the caller's message appended
 * directly after it.
 */
package com.sky.sps.errors

public class SpsInputOutputTimeoutError(
    message: String
) : SpsError("$IO_SOCKET_REQUEST_TIMEOUT_ERROR$message") {
    public companion object {
        public const val IO_SOCKET_REQUEST_TIMEOUT_ERROR: String = "IO_SOCKET_REQUEST_TIMEOUT_ERROR: "
    }
}
