/*
 * Holds display badging for a browse item: audio track names, video formats, an availability
 * tagline and optional tune-in and live badges. Each badge type is its own nested class, and all
 * of their fields are nullable.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BadgingDto(
    @Json(name = "audioTracks")
    val audioTracks: List<String>?,

    @Json(name = "videoFormats")
    val videoFormats: List<VideoFormatsDto>?,

    @Json(name = "availabilityTagline")
    val availabilityTagline: String?,

    @Json(name = "tuneInBadging")
    val tuneInBadging: TuneInBadgingDto?,

    @Json(name = "liveBadging")
    val liveBadging: LiveBadgingDto?
) {
    /**
     * Models each entry of the videoFormats array as an object with a single videoFormat key.
     */
    @JsonClass(generateAdapter = true)
    public data class VideoFormatsDto(
        @Json(name = "videoFormat")
        val videoFormat: String?
    )

    @JsonClass(generateAdapter = true)
    public data class TuneInBadgingDto(
        @Json(name = "message")
        val message: String?,

        @Json(name = "value")
        val value: String?,

        @Json(name = "renderHint")
        val renderHint: RenderHintDto?
    )

    /**
     * Here `value` is read as an Int, whereas in TuneInBadgingDto it is a String.
     */
    @JsonClass(generateAdapter = true)
    public data class LiveBadgingDto(
        @Json(name = "message")
        val message: String?,

        @Json(name = "value")
        val value: Int?
    )
}
