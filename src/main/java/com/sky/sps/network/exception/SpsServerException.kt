package com.sky.sps.network.exception

import java.io.IOException

/**
 * Thrown from the interceptors for a status the server is silenced after.
 */
class SpsServerException(val statusCode: Int) : IOException("SPS server answered $statusCode")
