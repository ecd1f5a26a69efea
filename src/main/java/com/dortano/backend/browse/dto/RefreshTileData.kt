package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data of a tile refresh response
 */
@JsonClass(generateAdapter = true)
internal data class RefreshTileData(
    @param:Json(name = "tiles")
    val tile: List<TileDto>,
)
