/*
 * Holds one advisory read from JSON: an id, a list of terms, a pictogram string and an integer
 * rank, all nullable.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvisoryJsonEntity(
    @Json(name = "id") val id: String?,
    @Json(name = "terms") val terms: List<TileAdvisoryTermsEntity>?,
    @Json(name = "pictogram") val pictogram: String?,
    @Json(name = "rank") val rank: Int?,
)
