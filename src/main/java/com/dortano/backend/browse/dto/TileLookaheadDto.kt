/*
 * Minimal form of a tile holding only its id and a nested lookahead info object, and both are
 * required.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TileLookaheadDto(
    @Json(name = "tileId") val id: String,
    @Json(name = "tileInfo") val tileInfo: TileLookaheadInfoDto
)
