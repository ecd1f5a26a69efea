/*
 * Holds a media duration read from the JSON key duration as a float.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DurationData(
    @Json(name = "duration")
    val duration: Float
)
