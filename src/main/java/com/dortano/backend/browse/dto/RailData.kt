/*
 * Holds a decoded rails payload: a required list of rails and an optional list of tiles.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RailData(
    @Json(name = "rails")
    val rails: List<RailDto>,
    @Json(name = "tiles")
    val tiles: List<TileDto>?,
)
