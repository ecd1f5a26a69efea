/*
 * Carries three optional strings, and each stays null when the JSON omits it or sends null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaDto(
  @Json(name = "matchReason") val matchReason: String?,
  @Json(name = "queryId") val queryId: String?,
  @Json(name = "objectId") val objectId: String?,
)
