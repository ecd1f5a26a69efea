package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A template widget (second version); backgroundImages is required.
 */
@JsonClass(generateAdapter = true)
data class TemplateWidgetDtoV2(
    @Json(name = "analytics") val pageLoadAnalytics: PageLoadAnalyticsDto?,
    @Json(name = "topBar") val topBar: TopBarDto?,
    @Json(name = "page") val page: PageDto?,
    @Json(name = "backgroundImages") val backgroundImages: List<ImageDto>,
    @Json(name = "videoDto") val videoDto: VideoDto?,
)
