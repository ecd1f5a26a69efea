/*
 * Holds the playback marker positions for one tile format, such as intro, recap and credits
 * points, as nullable Long values mapped from snake_case JSON keys.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any marker absent from the payload stays null rather than defaulting to zero.
 */
@JsonClass(generateAdapter = true)
data class TileFormatMarkersEntity(
    @Json(name = "end_of_intro") val endOfIntro: Long?,
    @Json(name = "end_of_recap") val endOfRecap: Long?,
    @Json(name = "hide_skip_intro") val hideSkipIntro: Long?,
    @Json(name = "hide_skip_recap") val hideSkipRecap: Long?,
    @Json(name = "start_of_credits") val startOfCredits: Long?,
    @Json(name = "start_of_intro") val startOfIntro: Long?,
    @Json(name = "start_of_recap") val startOfRecap: Long?,
    @Json(name = "skip_point_intro") val skipPointIntro: Long?,
    @Json(name = "skip_point_recap") val skipPointRecap: Long?,
    @Json(name = "voice_over_end_credits") val voiceOverEndCredits: Long?
)
