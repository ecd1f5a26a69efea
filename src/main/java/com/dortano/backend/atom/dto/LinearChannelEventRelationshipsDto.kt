/*
 * Models the optional relationship groups of a linear channel event: collections, campaigns,
 * trailers and recs. Each group is an object whose "data" list may itself be null, so callers must
 * check both levels.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.RecDto

@JsonClass(generateAdapter = true)
internal data class LinearChannelEventRelationshipsDto(
    @Json(name = "collections") val collections: Collections?,
    @Json(name = "campaigns") val campaigns: Campaigns?,
    @Json(name = "trailers") val trailers: Trailers?,
    @Json(name = "recs") val recs: Recs?,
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

    /**
     * Entries are typed by the RecDto interface, so they can be any RecDto implementation,
     * including LinearChannelEventDto.
     */
    @JsonClass(generateAdapter = true)
    data class Recs(
        @Json(name = "data") val data: List<RecDto>?
    )
}
