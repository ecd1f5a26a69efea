/*
 * Image description in which only type is required, while url, area, areaOption and renderHint are
 * optional and map to JSON keys of the same names.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ImageDto(
    @Json(name = "type") val type: String,
    @Json(name = "url") val url: String?,
    @Json(name = "area") val area: String?,
    @Json(name = "areaOption") val areaOption: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
)
