/*
 * Holds one sponsor entry read from JSON: only id is required, images falls back to an empty list
 * when its key is absent, and every other field may be null or missing.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AssetSponsorDto(
	@Json(name = "id")
	val id: String,
	@Json(name = "images")
	val images: List<ImageDto> = emptyList(),
	@Json(name = "campaignTrackingId")
	val campaignTrackingId: String?,
	@Json(name = "name")
	val name: String?,
	@Json(name = "pixelFreeWheelUrl")
	val pixelFreeWheelUrl: String?,
	@Json(name = "pixelThirdpartyUrl")
	val pixelThirdpartyUrl: String?,
	@Json(name = "placement")
	val placement: AssetSponsorPlacementDto?,
	@Json(name = "title")
	val title: String?,
)
