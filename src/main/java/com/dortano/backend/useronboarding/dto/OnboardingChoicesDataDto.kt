/*
 * Holds a ChoicesDto read from the JSON key "choices" and exposes it as uuids.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OnboardingChoicesDataDto(
  @Json(name = "choices")
  val uuids: ChoicesDto,
)
