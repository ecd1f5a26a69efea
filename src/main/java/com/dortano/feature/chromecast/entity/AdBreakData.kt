/*
 * Holds one ad break read from JSON: its expected duration and its position, both required floats.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AdBreakData(
    @Json(name = "expectedDuration")
    val expectedDuration: Float,
    @Json(name = "position")
    val position: Float,
)
