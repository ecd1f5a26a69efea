/*
 * Holds the two named links of an avatar, FranchiseLogo and AvatarBottomClipped, both required and
 * each a LinkDto with a required href and type string.
 */
package com.dortano.backend.personas.avatars.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarLinksDto(
    @Json(name = "FranchiseLogo")
    val franchiseLogo: LinkDto,
    @Json(name = "AvatarBottomClipped")
    val avatarBottomClipped: LinkDto,
) {
    @JsonClass(generateAdapter = true)
    data class LinkDto(
        @Json(name = "href")
        val href: String,
        @Json(name = "type")
        val type: String,
    )
}
