/*
 * Describes one error entry as a required code string and message string.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorsDto(
  @Json(name = "code")
  val code: String,
  @Json(name = "message")
  val message: String,
)
