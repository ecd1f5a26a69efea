/*
 * Relationships of a live tile: a required items object whose required data list holds RailDto
 * entries.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LiveTileRelationshipsDto(
    @Json(name = "items") val items: Items
) {
    @JsonClass(generateAdapter = true)
    data class Items(
        @Json(name = "data") val data: List<RailDto>
    )
}
