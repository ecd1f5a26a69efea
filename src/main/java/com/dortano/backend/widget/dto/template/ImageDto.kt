package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An image of a template widget in its three device sizes; accessibility is null when absent.
 */
@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json(name = "mobilePortrait") val mobilePortrait: String?,
    @Json(name = "tabletPortrait") val tabletPortrait: String?,
    @Json(name = "tabletLandscape") val tabletLandscape: String?,
    @Json(name = "accessibility") val accessibility: String? = null,
)
