/*
 * Holds a placement tag whose value and primary fields may both be null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlacementTagsDto(
    @Json(name = "value") val value: String?,
    @Json(name = "primary") val primary: Boolean?
)
