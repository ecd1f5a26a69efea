/*
 * Wraps a rail reply: the data field is mandatory and non-null, while the errors list is optional.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetRailResponse(
  @Json(name = "data")
  public val `data`: RailData,
  @Json(name = "errors")
  public val errors: List<ErrorDto>?,
)
