/*
 * Carries an optional spotlight flag for a sponsor's placement.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AssetSponsorPlacementDto(
	@Json(name = "spotlight")
	val spotlight: Boolean?,
)
