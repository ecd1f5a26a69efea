/*
 * Holds a tune-in badge's message, value and render hint, each optional and read from keys of the
 * same names.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgingTuneInBadging(
    @Json(name = "message")
    val message: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "renderHint")
    val renderHint: RenderHint?,
)
