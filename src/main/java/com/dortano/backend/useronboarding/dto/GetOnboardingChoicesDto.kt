/*
 * Models a response with a required data payload and an optional list of errors.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetOnboardingChoicesDto(
  @Json(name = "data")
  val data: DataDto,
  @Json(name = "errors")
  val error: List<ErrorsDto>?,
)
