/*
 * Describes an advisory with an id, a pictogram, an optional rank and a list of Terms, each
 * pairing an abbreviation with a description; every field is nullable.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvisoryDto(
    @Json(name = "id") val id: String?,
    @Json(name = "terms") val terms: List<Terms>?,
    @Json(name = "pictogram") val pictogram: String?,
    @Json(name = "rank") val rank: Int?
) {
    @JsonClass(generateAdapter = true)
    data class Terms(
        @Json(name = "abbreviation") val abbreviation: String?,
        @Json(name = "description") val description: String?
    )
}
