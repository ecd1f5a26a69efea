/*
 * Holds an error code and a description, both optional, and extends Throwable so it can be thrown.
 */
package com.dortano.backend.localisation.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalisationErrorDto(
    @Json(name = "errorCode")
    val errorCode: String?,
    @Json(name = "description")
    val description: String?,
) : Throwable()
