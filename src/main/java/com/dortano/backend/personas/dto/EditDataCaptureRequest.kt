/*
 * Holds a birth year, gender and zip code as nullable strings that stay null when not supplied.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditDataCaptureRequest(
    @Json(name = "birthyear") val birthyear: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "zipcode") val zipcode: String?,
)
