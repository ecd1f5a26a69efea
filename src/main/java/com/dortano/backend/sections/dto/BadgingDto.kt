/*
 * Holds badging data: audio track names, video formats, an availability tagline and tune-in
 * badging, all nullable so absent keys decode to null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgingDto(
    @Json(name = "audioTracks")
    val audioTracks: List<String>?,
    @Json(name = "videoFormats")
    val videoFormats: List<BadgingVideoFormatsDto>?,
    @Json(name = "availabilityTagline")
    val availabilityTagline: String?,
    @Json(name = "tuneInBadging")
    val tuneInBadging: BadgingTuneInBadgingDto?,
)
