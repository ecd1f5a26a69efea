/*
 * Models an episode's relationships block: trailers and t_recs lists of ShortFormDto and a next
 * list of EpisodeDto, each wrapped in an object with a nullable data field. Every level is
 * nullable, so a missing block or list reads as null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EpisodeRelationshipsDto(
    @Json(name = "trailers")
    val trailers: Trailers?,
    @Json(name = "next")
    val next: Next?,
    @Json(name = "t_recs")
    val tRecs: TrailersRecommendation?,
) {
    @JsonClass(generateAdapter = true)
    data class Trailers(
        @Json(name = "data")
        val data: List<ShortFormDto>?,
    )

    @JsonClass(generateAdapter = true)
    data class Next(
        @Json(name = "data")
        val data: List<EpisodeDto>?,
    )

    @JsonClass(generateAdapter = true)
    data class TrailersRecommendation(
        @Json(name = "data")
        val data: List<ShortFormDto>?,
    )
}
