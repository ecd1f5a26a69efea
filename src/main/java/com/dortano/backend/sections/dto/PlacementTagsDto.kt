/*
 * Holds an optional string value and an optional boolean flag, and either one may be null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlacementTagsDto(
  @Json(name = "value") val value: String?,
  @Json(name = "primary") val primary: Boolean?,
)
