/*
 * Moshi model of an object with optional id and title strings.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreDto(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
)
