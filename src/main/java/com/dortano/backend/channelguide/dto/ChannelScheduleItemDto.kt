/*
 * Serves only as a namespace for nested JSON types; AgeRating holds four optional rating strings,
 * with its age property bound to the JSON key BSkyBca.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class ChannelScheduleItemDto {

    @JsonClass(generateAdapter = true)
    internal data class AgeRating(
        @param:Json(name = "display") val display: String?,
        @param:Json(name = "BSkyBca") val age: String?,
        @param:Json(name = "ratingSystemLogo") val ratingSystemLogo: String?,
        @param:Json(name = "ratingSystemDescription") val ratingSystemDescription: String?,
    )
}
