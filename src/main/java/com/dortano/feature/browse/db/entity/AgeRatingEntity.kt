/*
 * Holds an age rating read from JSON: display text, a pictogram, and the rating system's logo and
 * description, all nullable strings.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgeRatingEntity(
    @Json(name = "display") val display: String?,
    @Json(name = "pictogram") val pictogram: String?,
    @Json(name = "rating_system_logo") val ratingSystemLogo: String?,
    @Json(name = "rating_system_description") val ratingSystemDescription: String?,
)
