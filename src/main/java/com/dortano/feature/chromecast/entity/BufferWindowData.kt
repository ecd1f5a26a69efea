/*
 * JSON model of a buffer window bounded by required start and end floats.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BufferWindowData(
    @Json(name = "start")
    val start: Float,
    @Json(name = "end")
    val end: Float,
)
