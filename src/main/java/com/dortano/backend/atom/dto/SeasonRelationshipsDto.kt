/*
 * Holds a relationships object whose items.data list carries EpisodeDto values; each level may be
 * null or absent.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SeasonRelationshipsDto(
    @Json(name = "items")
    val items: Items?,
) {
    @JsonClass(generateAdapter = true)
    public data class Items(
        @Json(name = "data")
        val data: List<EpisodeDto>?,
    )
}
