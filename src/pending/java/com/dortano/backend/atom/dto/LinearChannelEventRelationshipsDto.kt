package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import resource.RecDto

/**
 * Every relationship and every inner data list is nullable, so an event with no relationships
 * decodes to all-null fields instead of failing.
 */
@JsonClass(generateAdapter = true)
internal data class LinearChannelEventRelationshipsDto(
    @Json("collections") val collections: Collections?,
    @Json("campaigns") val campaigns: Campaigns?,
    @Json("trailers") val trailers: Trailers?,
    @Json("recs") val recs: Recs?,
) {
    @JsonClass(generateAdapter = true)
    data class Collections(
        @Json(name = "data") val data: List<GroupDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Campaigns(
        @Json(name = "data") val data: List<SponsorDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Trailers(
        @Json(name = "data") val data: List<ShortFormDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Recs(
        @Json(name = "data") val data: List<RecDto>?
    )
}
