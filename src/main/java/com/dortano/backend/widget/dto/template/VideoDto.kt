package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The background video of a template widget in its three device sizes.
 */
@JsonClass(generateAdapter = true)
data class VideoDto(
    @Json(name = "mobilePortrait") val mobilePortrait: String?,
    @Json(name = "tabletPortrait") val tabletPortrait: String?,
    @Json(name = "tabletLandscape") val tabletLandscape: String?,
)
