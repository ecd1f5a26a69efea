/*
 * Holds the plan picker's background image strings for phone, tablet portrait and tablet
 * landscape, each optional and null by default; Moshi generates its adapter.
 */
package com.dortano.feature.upsell.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlanPickerBackgroundImage(
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "tabletPortrait") val tabletPortrait: String? = null,
    @Json(name = "tabletLandscape") val tabletLandscape: String? = null,
)
