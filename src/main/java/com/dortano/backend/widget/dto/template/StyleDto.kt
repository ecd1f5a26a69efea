package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The style of a template element.
 */
@JsonClass(generateAdapter = true)
data class StyleDto(
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "backgroundColor") val backgroundColor: String?,
    @Json(name = "textColor") val textColor: String?,
)
