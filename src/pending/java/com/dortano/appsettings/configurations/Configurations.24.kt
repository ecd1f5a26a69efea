package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property here is required, so parsing fails if the payload leaves out any key.
 */
@JsonClass(generateAdapter = true)
data class Configurations(
    val id: Long,
    val name: String,
    val description: String,
    val colors: Colors,
    val chromecastTestApplications: List<ChromecastTestApplication>,
    val count: Int,
) {
    /**
     * A missing key takes its default: browse playback falls back to 6 seconds, and the two buffer
     * and bitrate limits stay null.
     */
    @JsonClass(generateAdapter = true)
    data class VerticalVideo(
        @Json(name = "browsePlaybackTimeSeconds")
        val browsePlaybackTimeSeconds: Int = 6,
        @Json(name = "minimumBufferDurationToBeginPlaybackMs")
        val minimumBufferDurationToBeginPlaybackMs: Int? = null,
        @Json(name = "startingBitRateInBps")
        val startingBitRateInBps: Int? = null
    )

    @JsonClass(generateAdapter = true)
    data class Widgets(
        @Json(name = "staticPlansAndPayment")
        val staticPlansAndPayment: String = ""
    )

    /**
     * Every field has a default, so an empty JSON object still parses.
     */
    @JsonClass(generateAdapter = true)
    data class VideoQualityCapping(
        @Json(name = "bitRateCeiling")
        val bitRateCeiling: Long = 0,
        @Json(name = "default")
        val default: Boolean = false,
        @Json(name = "description")
        val description: String = "",
        @Json(name = "download")
        val download: String = "",
        @Json(name = "name")
        val name: String = "",
        @Json(name = "player")
        val player: String = "",
        @Json(name = "type")
        val type: String = ""
    )
}
