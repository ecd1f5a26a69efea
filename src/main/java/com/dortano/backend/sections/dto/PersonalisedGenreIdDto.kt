package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The personalised genre a group link points at. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class PersonalisedGenreIdDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
)
