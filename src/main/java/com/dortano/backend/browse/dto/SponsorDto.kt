/*
 * Holds one sponsor record read from JSON, with a non-null id, type and image list and every other
 * field optional.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SponsorDto(
  @param:Json(name = "id") val id: String,
  @param:Json(name = "type") val type: String,
  @param:Json(name = "name") val name: String?,
  @param:Json(name = "title") val title: String?,
  @param:Json(name = "images") val images: List<ImageDto>,
  @param:Json(name = "campaignTrackingId") val campaignTrackingId: String?,
  @param:Json(name = "createdDate") val createdDate: Long?,
  @param:Json(name = "pixelFreeWheelUrl") val pixelFreeWheelUrl: String?,
  @param:Json(name = "pixelThirdpartyUrl") val pixelThirdpartyUrl: String?
)
