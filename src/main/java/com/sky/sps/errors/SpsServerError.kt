package com.sky.sps.errors

/**
 * An error answer of the server: the HTTP status and the server's error code.
 */
class SpsServerError(val httpErrorCode: Int, statusCode: String) : SpsError(statusCode)
