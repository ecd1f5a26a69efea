package com.dortano.feature.profiles.store

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and the three colours are required. links, franchise and character stay null when absent.
 */
@JsonClass(generateAdapter = true)
data class AvatarEntity(
    @Json(name = "id")
    val id: String,
    @Json(name = "ambientColor")
    val ambientColor: String,
    @Json(name = "dominantColor")
    val dominantColor: String,
    @Json(name = "secondaryColor")
    val secondaryColor: String,
    @Json(name = "links")
    val links: AvatarLinks?,
    @Json(name = "franchise")
    val franchise: String?,
    @Json(name = "character")
    val character: String?,
) {

    @JsonClass(generateAdapter = true)
    data class AvatarLinks(
        @Json(name = "FranchiseLogo")
        val franchiseLogo: LinkEntity,
        @Json(name = "AvatarBottomClipped")
        val avatarBottomClipped: LinkEntity,
    )
}
