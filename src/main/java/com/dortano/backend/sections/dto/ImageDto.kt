package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An image of a section item; every field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json(name = "type") val type: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "area") val area: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
)
