package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [UpNextTimeData] holds the timing of the up-next stream.
 *
 * @param startedAtMsUtc Stream start time of the show, in UTC milliseconds.
 * @param endsAtMsUtc Stream end time of the show, in UTC milliseconds.
 */
@JsonClass(generateAdapter = true)
data class UpNextTimeData(
    @Json(name = "startedAtMsUtc")
    val startedAtMsUtc: Long,
    @Json(name = "endsAtMsUtc")
    val endsAtMsUtc: Long,
)
