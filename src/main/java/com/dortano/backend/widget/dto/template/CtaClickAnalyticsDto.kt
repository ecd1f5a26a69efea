package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a CTA click reports: the action name and its data; both are required.
 */
@JsonClass(generateAdapter = true)
data class CtaClickAnalyticsDto(
    @Json(name = "actionName") val action: String,
    @Json(name = "data") val data: Map<String, String>?,
)
