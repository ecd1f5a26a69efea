package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One part of a template page: its alignment and elements.
 */
@JsonClass(generateAdapter = true)
data class PageContentDto(
    @Json(name = "alignment") val alignment: String?,
    @Json(name = "elements") val elements: List<ElementDto>?,
)
