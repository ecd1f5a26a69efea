/*
 * Carries a sponsor record decoded from JSON, with its id, images, placement and several optional
 * text fields.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only "id" is required; a missing "images" falls back to an empty list, and all other fields
 * accept null.
 */
@JsonClass(generateAdapter = true)
data class AssetSponsor(
    @Json(name = "id") val id: String,
    @Json(name = "images") val images: List<Image> = emptyList(),
    @Json(name = "campaignTrackingId") val campaignTrackingId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "pixelFreeWheelUrl") val pixelFreeWheelUrl: String?,
    @Json(name = "pixelThirdpartyUrl") val pixelThirdpartyUrl: String?,
    @Json(name = "placement") val placement: AssetSponsorPlacement?,
    @Json(name = "title") val title: String?
)
