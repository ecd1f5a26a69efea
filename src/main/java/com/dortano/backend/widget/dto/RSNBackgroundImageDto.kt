/*
 * Holds up to three optional image strings, one per device layout, each null when absent, and is
 * marked for a generated Moshi adapter.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RSNBackgroundImageDto(
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "tabletPortrait") val tabletPortrait: String? = null,
    @Json(name = "tabletLandscape") val tabletLandscape: String? = null,
)
