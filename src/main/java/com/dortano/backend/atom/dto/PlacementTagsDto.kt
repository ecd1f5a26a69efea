/*
 * Holds an optional primary flag and an optional string value, mapped to the JSON keys primary and
 * value.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlacementTagsDto(
    @Json(name = "primary")
    val primary: Boolean?,
    @Json(name = "value")
    val value: String?
)
