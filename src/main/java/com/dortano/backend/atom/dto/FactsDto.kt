/*
 * Holds an optional icon string and text string for a single fact entry.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FactsDto(
    @Json(name = "factIcon") public val factIcon: String?,
    @Json(name = "factText") public val factText: String?
)
