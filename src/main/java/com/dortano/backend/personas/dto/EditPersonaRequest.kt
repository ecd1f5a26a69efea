/*
 * Holds a display name, avatar and display language, each nullable, and avatarId is read and
 * written under the JSON key avatarRef.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditPersonaRequest(
    @Json(name = "displayName") val displayName: String?,
    @Json(name = "avatarRef") val avatarId: String?,
    @Json(name = "displayLanguage") val displayLanguage: String?,
)
