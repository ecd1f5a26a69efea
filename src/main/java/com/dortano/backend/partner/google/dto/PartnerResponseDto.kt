/*
 * Response body whose oAuthToken property maps to the lowercase JSON key oauthtoken.
 */
package com.dortano.backend.partner.google.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerResponseDto(
  @Json(name = "oauthtoken") val oAuthToken: String
)
