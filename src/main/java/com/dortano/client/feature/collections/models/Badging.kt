package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A badging object.
 */
@JsonClass(generateAdapter = true)
data class Badging(
    /**
     * A list of audio tracks.
     */
    @Json(name = "audioTracks")
    val audioTracks: List<String>?,
    /**
     * A list of video formats and colour spaces.
     */
    @Json(name = "videoFormats")
    val videoFormats: List<BadgingVideoFormats>?,
    /**
     * A tagline describing the availability of the asset.
     */
    @Json(name = "availabilityTagline")
    val availabilityTagline: String?,
    @Json(name = "tuneInBadging")
    val tuneInBadging: BadgingTuneInBadging?,
)
