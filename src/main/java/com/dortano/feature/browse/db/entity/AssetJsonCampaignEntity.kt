/*
 * Holds a campaign read from JSON, mapping snake_case keys onto properties. Unlike
 * AssetCampaignEntity it carries images and has no type or created date, and its placement reuses
 * AssetCampaignEntity.PlacementEntity.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetJsonCampaignEntity(
    @Json(name = "id") val id: String,
    @Json(name = "images") val images: List<ImageJsonEntity>?,
    @Json(name = "campaign_tracking_id") val campaignTrackingId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "pixel_free_wheel_url") val pixelFreeWheelUrl: String?,
    @Json(name = "pixel_third_party_url") val pixelThirdPartyUrl: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "placement") val placement: AssetCampaignEntity.PlacementEntity?,
)
