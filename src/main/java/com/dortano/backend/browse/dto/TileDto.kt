/*
 * One tile as read from JSON: tileId, refreshPolicy, tileInfo and tileOverlay must be present and
 * non-null, and the other three may be null.
 */
package com.dortano.backend.browse.dto

import com.dortano.backend.browse.dto.BrowseItem
import com.dortano.backend.browse.dto.tileoverlay.TileOverlayDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only tileId maps to a property with a different name, id.
 */
@JsonClass(generateAdapter = true)
internal data class TileDto(
    @Json(name = "tileId") val id: String,
    @Json(name = "refreshPolicy") val refreshPolicy: RefreshPolicyDto,
    @Json(name = "actions") val actions: ActionsDto?,
    @Json(name = "tileInfo") val tileInfo: BrowseItem,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "tileOverlay") val tileOverlay: TileOverlayDto,
    @Json(name = "tileType") val tileType: String?
)
