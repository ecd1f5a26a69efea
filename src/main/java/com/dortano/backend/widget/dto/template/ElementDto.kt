package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One element of a template page section; type is required.
 */
@JsonClass(generateAdapter = true)
data class ElementDto(
    @Json(name = "type") val type: String,
    @Json(name = "label") val label: String?,
    @Json(name = "orientation") val orientation: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "style") val style: StyleDto?,
    @Json(name = "content") val content: List<ContentDto>?,
)
