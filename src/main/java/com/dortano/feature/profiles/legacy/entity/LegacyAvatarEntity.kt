/*
 * Describes an avatar as parsed from JSON. id and the three color strings are required, while
 * links, franchise and character may be absent or null.
 */
package com.dortano.feature.profiles.legacy.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyAvatarEntity(
    @Json(name = "id") val id: String,
    @Json(name = "ambientColor") val ambientColor: String,
    @Json(name = "dominantColor") val dominantColor: String,
    @Json(name = "secondaryColor") val secondaryColor: String,
    @Json(name = "links") val links: AvatarLinks?,
    @Json(name = "franchise") val franchise: String?,
    @Json(name = "character") val character: String?
) {
    /**
     * Holds the two named links for an avatar. Both links are required whenever this object is
     * present.
     */
    @JsonClass(generateAdapter = true)
    data class AvatarLinks(
        @Json(name = "FranchiseLogo") val franchiseLogo: LegacyLinkEntity,
        @Json(name = "AvatarBottomClipped") val avatarBottomClipped: LegacyLinkEntity
    )
}
