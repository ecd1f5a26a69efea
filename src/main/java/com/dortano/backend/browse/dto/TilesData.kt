/*
 * Wrapper for the list of tiles read from the tiles key.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TilesData(
    @Json(name = "tiles") val tiles: List<TileDto>
)
