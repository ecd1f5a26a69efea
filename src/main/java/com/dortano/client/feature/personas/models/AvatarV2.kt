/*
 * Describes an avatar read from JSON through Moshi. It has four required strings, and links,
 * franchise and character, which may be absent or null. AvatarV2JsonAdapter does the reading and
 * writing.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarV2(
    @Json(name = "id") val id: String,
    @Json(name = "ambientColor") val ambientColor: String,
    @Json(name = "dominantColor") val dominantColor: String,
    @Json(name = "secondaryColor") val secondaryColor: String,
    @Json(name = "links") val links: AvatarLinks?,
    @Json(name = "franchise") val franchise: String?,
    @Json(name = "character") val character: String?,
) {
    /**
     * Once a links object is present, both of its links are required.
     */
    @JsonClass(generateAdapter = true)
    data class AvatarLinks(
        @Json(name = "FranchiseLogo") val franchiseLogo: Link,
        @Json(name = "AvatarBottomClipped") val avatarBottomClipped: Link,
    )
}
