/*
 * Holds one advisory read from JSON: an id, a list of terms, a pictogram and a rank, each left
 * null when its key is missing.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Advisory(
  @Json(name = "id") public val id: String?,
  @Json(name = "terms") public val terms: List<AdvisoryTerms>?,
  @Json(name = "pictogram") public val pictogram: String?,
  @Json(name = "rank") public val rank: Int?
)
