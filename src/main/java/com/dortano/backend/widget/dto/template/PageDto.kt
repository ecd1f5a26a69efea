package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The page of a template widget: top, middle and bottom parts.
 */
@JsonClass(generateAdapter = true)
data class PageDto(
    @Json(name = "top") val top: PageContentDto?,
    @Json(name = "middle") val middle: PageContentDto?,
    @Json(name = "bottom") val bottom: PageContentDto?,
)
