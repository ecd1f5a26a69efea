/*
 * Describes one avatar as read from JSON: the id and three color strings are required, while the
 * links block, franchise and character may be absent or null.
 */
package com.dortano.backend.personas.avatars.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "ambientColor")
    val ambientColor: String,
    @Json(name = "dominantColor")
    val dominantColor: String,
    @Json(name = "secondaryColor")
    val secondaryColor: String,
    @Json(name = "links")
    val links: AvatarLinksDto?,
    @Json(name = "franchise")
    val franchise: String?,
    @Json(name = "character")
    val character: String?,
)
