/*
 * Holds a maturity rating, a PIN and a create-persona protection flag, each left null when not
 * given.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditControlsRequest(
    @Json(name = "maturityRating") val maturityRating: String?,
    @Json(name = "pin") val pin: String?,
    @Json(name = "protectCreatePersona") val protectCreatePersona: Boolean?,
)
