/*
 * Describes one language by code, name, rank and default flag, all required; the flag travels
 * under the JSON key defaultLanguage.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageDto(
  @Json(name = "code") val code: String,
  @Json(name = "name") val name: String,
  @Json(name = "rank") val rank: Int,
  @Json(name = "defaultLanguage") val isDefault: Boolean,
)
