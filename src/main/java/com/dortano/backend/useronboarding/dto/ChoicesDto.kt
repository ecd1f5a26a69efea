/*
 * Carries the list of strings found under the JSON key "uuids".
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChoicesDto(
  @Json(name = "uuids")
  val uuids: List<String>,
)
