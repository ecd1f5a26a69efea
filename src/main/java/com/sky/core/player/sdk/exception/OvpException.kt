package com.sky.core.player.sdk.exception

/**
 * A failure of the OVP (the play, bookmark and download servers): the server's error code (or the
 * client's, when no answer came), and the HTTP status when the server answered.
 */
open class OvpException(
    val statusCode: String,
    val httpStatusCode: Int? = null,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message ?: "OVP error $statusCode", cause)
