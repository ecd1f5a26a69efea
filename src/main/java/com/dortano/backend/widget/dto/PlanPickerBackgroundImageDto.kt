/*
 * Holds optional background image URLs for phone, tablet portrait and tablet landscape, each null
 * when its key is absent.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanPickerBackgroundImageDto(
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "tabletPortrait") val tabletPortrait: String? = null,
    @Json(name = "tabletLandscape") val tabletLandscape: String? = null
)
