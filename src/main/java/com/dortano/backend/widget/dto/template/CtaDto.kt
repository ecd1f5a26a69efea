package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A button of a template widget; action is required.
 */
@JsonClass(generateAdapter = true)
data class CtaDto(
    @Json(name = "action") val action: String,
    @Json(name = "label") val labelKey: String?,
    @Json(name = "analytics") val ctaClickAnalytics: CtaClickAnalyticsDto?,
    @Json(name = "style") val ctaStyle: StyleDto?,
    @Json(name = "infoText") val infoText: String?,
)
