/*
 * Signals a binge prompt: ShowSleBinge carries an optional millisecond start time and duration
 * read from JSON via Moshi, while HideSleBinge carries no data.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class SleBingeData {

    @JsonClass(generateAdapter = true)
    data class ShowSleBinge(
        @Json(name = "startTimeMs")
        val startTimeMs: Long? = null,
        @Json(name = "durationMs")
        val durationMs: Long? = null,
    ) : SleBingeData()

    object HideSleBinge : SleBingeData()
}
