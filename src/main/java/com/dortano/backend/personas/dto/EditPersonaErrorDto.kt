/*
 * Holds an error body's developer message, error code and business error code, and as a Throwable
 * it can also be thrown.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditPersonaErrorDto(
    @Json(name = "developerMessage") val developerMessage: String?,
    @Json(name = "errorCode") val errorCode: String?,
    @Json(name = "businessErrorCode") val businessErrorCode: String?,
) : Throwable()
