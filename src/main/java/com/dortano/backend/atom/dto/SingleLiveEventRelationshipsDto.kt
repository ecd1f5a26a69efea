/*
 * Describes the related resources of a live event. Each relationship is an optional wrapper whose
 * optional data list holds items of a different DTO type, and Binge holds items of the Typed
 * interface.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.RecDto
import com.dortano.backend.atom.dto.Typed

@JsonClass(generateAdapter = true)
internal data class SingleLiveEventRelationshipsDto(
    @Json(name = "collections")
    val collections: Collections?,
    @Json(name = "campaigns")
    val campaigns: Campaigns?,
    @Json(name = "trailers")
    val trailers: Trailers?,
    @Json(name = "recs")
    val recs: Recs?,
    @Json(name = "binge")
    val binge: Binge?
) {
    /**
     * Elements are typed only as Typed, so how each one is read rests on the adapter Moshi
     * supplies for that interface.
     */
    @JsonClass(generateAdapter = true)
    data class Binge(
        @Json(name = "data")
        val `data`: List<Typed>?
    )

    @JsonClass(generateAdapter = true)
    data class Campaigns(
        @Json(name = "data")
        val `data`: List<SponsorDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Collections(
        @Json(name = "data")
        val `data`: List<GroupDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Recs(
        @Json(name = "data")
        val `data`: List<RecDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Trailers(
        @Json(name = "data")
        val `data`: List<ShortFormDto>?
    )
}
