/*
 * Holds a programme's related resources, with each section wrapping a nullable "data" list of
 * GroupDto, SponsorDto, ShortFormDto or RecDto; any section may be null or absent. The JSON key
 * "t_recs" maps to tRecs.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.RecDto

@JsonClass(generateAdapter = true)
internal data class ProgrammeRelationshipsDto(
    @param:Json(name = "collections") val collections: Collections?,
    @param:Json(name = "campaigns") val campaigns: Campaigns?,
    @param:Json(name = "trailers") val trailers: Trailers?,
    @param:Json(name = "recs") val recs: Recs?,
    @param:Json(name = "t_recs") val tRecs: TrailersRecommendation?
) {

    @JsonClass(generateAdapter = true)
    data class Collections(
        @param:Json(name = "data") val data: List<GroupDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Campaigns(
        @param:Json(name = "data") val data: List<SponsorDto>?
    )

    /**
     * This Trailers is a separate type from ProgrammeDto.Trailers, though both wrap a
     * List<ShortFormDto>, as TrailersRecommendation does.
     */
    @JsonClass(generateAdapter = true)
    data class Trailers(
        @param:Json(name = "data") val data: List<ShortFormDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Recs(
        @param:Json(name = "data") val data: List<RecDto>?
    )

    @JsonClass(generateAdapter = true)
    data class TrailersRecommendation(
        @param:Json(name = "data") val data: List<ShortFormDto>?
    )
}
