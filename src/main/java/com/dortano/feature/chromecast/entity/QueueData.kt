/*
 * Queue navigation flags read from JSON; raisedError may be absent and then defaults to null.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueueData(
    @Json(name = "hasNext") val hasNext: Boolean,
    @Json(name = "hasPrevious") val hasPrevious: Boolean,
    @Json(name = "raisedError") val raisedError: String? = null
)
