package com.sky.sps.errors

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sky.sps.network.exception.SpsInvalidSignatureException
import com.sky.sps.network.exception.SpsNoLocationPermissionGivenException
import com.sky.sps.network.exception.SpsServerException
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.Response

/**
 * Turns failed responses and transport failures into SpsErrors.
 */
class SpsErrorParser(private val gson: Gson) {

    /**
     * Reads the server's "errorCode" from the error body; a body without one gives
     * UNEXPECTED_JSON_RESPONSE.
     */
    fun parseError(response: Response<*>): SpsError {
        val body = try {
            response.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        val errorCode = try {
            body?.let { gson.fromJson(it, JsonObject::class.java) }?.get("errorCode")?.asString
        } catch (e: RuntimeException) {
            null
        }
        return SpsServerError(response.code(), errorCode ?: UNEXPECTED_JSON_RESPONSE)
    }

    fun parseFailure(throwable: Throwable): SpsError = when (throwable) {
        is SpsServerException -> SpsServerError(throwable.statusCode, SERVICE_UNAVAILABLE)
        is SocketTimeoutException -> SpsInputOutputTimeoutError(throwable.message.orEmpty())
        is SpsInvalidSignatureException -> SpsLibraryError(INVALID_SIGNATURE)
        is SpsNoLocationPermissionGivenException -> SpsLibraryError(NO_LOCATION_PERMISSION)
        is IOException -> SpsLibraryError(HTTP_NETWORK_ERROR)
        else -> SpsLibraryError(LIBRARY_ERROR)
    }

    companion object {
        const val SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE"
        const val UNEXPECTED_JSON_RESPONSE = "UNEXPECTED_JSON_RESPONSE"
        const val HTTP_NETWORK_ERROR = "HTTP_NETWORK_ERROR"
        const val LIBRARY_ERROR = "LIBRARY_ERROR"
        const val INVALID_SIGNATURE = "INVALID_SIGNATURE"
        const val NO_LOCATION_PERMISSION = "NO_LOCATION_PERMISSION"
    }
}
