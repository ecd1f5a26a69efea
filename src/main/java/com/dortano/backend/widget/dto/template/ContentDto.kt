package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One item of a template element: a label, an icon or an image, with its style and click analytics.
 */
@JsonClass(generateAdapter = true)
data class ContentDto(
    @Json(name = "type") val type: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "style") val style: StyleDto?,
    @Json(name = "iconImage") val iconImage: String?,
    @Json(name = "iconText") val iconText: String?,
    @Json(name = "mobilePortrait") val mobilePortrait: String?,
    @Json(name = "tabletPortrait") val tabletPortrait: String?,
    @Json(name = "tabletLandscape") val tabletLandscape: String?,
    @Json(name = "accessibility") val accessibility: String?,
    @Json(name = "action") val action: String?,
    @Json(name = "analytics") val analytics: CtaClickAnalyticsDto?,
)
