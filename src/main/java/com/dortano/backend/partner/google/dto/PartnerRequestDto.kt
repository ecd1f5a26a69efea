/*
 * Request body carrying a single string, serialized under the JSON key token.
 */
package com.dortano.backend.partner.google.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerRequestDto(
    @Json(name = "token") val token: String
)
