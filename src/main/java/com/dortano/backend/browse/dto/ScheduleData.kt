/*
 * Pairs one rail with its optional tiles and tile lookaheads; only rail must be present when
 * decoded.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ScheduleData(
    @Json(name = "rail") val rail: RailDto,
    @Json(name = "tiles") val tiles: List<TileDto>?,
    @Json(name = "tileLookaheads") val tileLookaheads: List<TileLookaheadDto>?,
)
