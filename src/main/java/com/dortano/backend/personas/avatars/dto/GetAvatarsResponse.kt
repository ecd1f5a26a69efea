/*
 * Wraps the avatar list found under the JSON key avatars; the list is required.
 */
package com.dortano.backend.personas.avatars.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAvatarsResponse(
    @Json(name = "avatars")
    val avatarList: List<AvatarDto>,
)
