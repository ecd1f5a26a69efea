/*
 * Describes an age rating for display: its label, a pictogram and the rating system's logo and
 * description, all nullable strings left null when missing.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AgeRating(
  @Json(name = "display") public val display: String?,
  @Json(name = "pictogram") public val pictogram: String?,
  @Json(name = "ratingSystemLogo") public val ratingSystemLogo: String?,
  @Json(name = "ratingSystemDescription") public val ratingSystemDescription: String?
)
