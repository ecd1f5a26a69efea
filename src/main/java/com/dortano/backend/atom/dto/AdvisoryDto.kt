/*
 * Holds the id, terms, pictogram and rank of one JSON object, each nullable so that absent keys
 * stay null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvisoryDto(
    @Json(name = "id") val id: String?,
    @Json(name = "terms") val terms: List<AdvisoryTermsDto>?,
    @Json(name = "pictogram") val pictogram: String?,
    @Json(name = "rank") val rank: Int?,
)
