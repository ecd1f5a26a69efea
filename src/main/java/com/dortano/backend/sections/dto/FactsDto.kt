/*
 * Moshi model of a JSON object with two optional strings, factIcon and factText.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FactsDto(
    @Json(name = "factIcon") val factIcon: String?,
    @Json(name = "factText") val factText: String?,
)
