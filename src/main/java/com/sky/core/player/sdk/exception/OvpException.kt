package com.sky.core.player.sdk.exception

/**
 * A failure of the OVP (the play, bookmark and download servers): the server's error code (or the
 * client's, when no answer came).
 */
open class OvpException(
    val statusCode: String,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message ?: "OVP error $statusCode", cause)
