/*
 * Moshi-mapped payload with one show flag that defaults to false.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImmersiveIdleData(
    @Json(name = "show")
    val show: Boolean = false,
)
