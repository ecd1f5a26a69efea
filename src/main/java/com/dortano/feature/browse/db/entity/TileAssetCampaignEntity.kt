package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The campaign of a tile's asset: where the campaign is placed.
 */
data class TileAssetCampaignEntity(
    val placement: PlacementEntity?,
) {
    /**
     * Each flag may be absent and then stays null.
     */
    @JsonClass(generateAdapter = true)
    data class PlacementEntity(
        @Json(name = "hero") val hero: Boolean?,
        @Json(name = "pdp") val pdp: Boolean?,
        @Json(name = "spotlight") val spotlight: Boolean?,
    )
}
