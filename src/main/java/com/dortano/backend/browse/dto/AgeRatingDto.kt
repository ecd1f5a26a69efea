/*
 * Holds four nullable strings for an age rating: the display text, a pictogram, and the rating
 * system's logo and description.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgeRatingDto(
    @Json(name = "display") val display: String?,
    @Json(name = "pictogram") val pictogram: String?,
    @Json(name = "ratingSystemLogo") val ratingSystemLogo: String?,
    @Json(name = "ratingSystemDescription") val ratingSystemDescription: String?,
)
