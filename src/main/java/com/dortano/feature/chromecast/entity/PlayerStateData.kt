/*
 * Describes a JSON player-state payload as nested data classes that Moshi decodes through
 * generated adapters. Every top-level section is nullable with a null default, so a payload
 * missing any key still decodes and callers must null-check each section.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerStateData(
    @Json(name = "binge") val binge: Binge? = null,
    @Json(name = "bingeRail") val bingeRail: BingeRail? = null,
    @Json(name = "watchFromStart") val showWatchFromStart: Boolean? = null,
    @Json(name = "skipIntro") val skipIntro: Float? = null,
    @Json(name = "skipRecap") val skipRecap: Float? = null,
    @Json(name = "pin") val pin: Pin? = null,
    @Json(name = "player") val player: Player? = null,
    @Json(name = "consent") val isNflConsentShowing: Boolean? = null,
    @Json(name = "ads") val ads: Ads? = null,
) {
    /**
     * A binge object missing startedAtMsUtc or endsAtMsUtc fails the whole decode, since both are
     * non-null with no default; show becomes false only when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Binge(
        @Json(name = "show")
        val show: Boolean = false,
        @Json(name = "metadata") val metadata: UpNextMetadata?,
        @Json(name = "startedAtMsUtc") val startedAtMsUtc: Long,
        @Json(name = "endsAtMsUtc") val endsAtMsUtc: Long,
        @Json(name = "duration") val duration: Float?,
    )

    @JsonClass(generateAdapter = true)
    data class BingeRail(
        @Json(name = "startTimeMs") val startTimeMs: Long,
        @Json(name = "durationMs") val durationMs: Long?,
    )

    @JsonClass(generateAdapter = true)
    data class Pin(
        @Json(name = "ageRating") val ageRating: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Player(
        @Json(name = "progress") val progress: Float? = null,
        @Json(name = "duration") val duration: Float? = null,
        @Json(name = "seekableRange") val seekableRange: SeekableRange? = null,
        @Json(name = "isSlate") val isSlate: Boolean? = null,
        @Json(name = "isAtLiveEdge") val isAtLiveEdge: Boolean? = null,
        @Json(name = "isDvrWindowSupported") val isDvrWindowSupported: Boolean? = null,
    ) {
        /**
         * Both bounds are required, so a seekableRange object without start or end fails decoding.
         */
        @JsonClass(generateAdapter = true)
        data class SeekableRange(
            @Json(name = "start") val start: Float,
            @Json(name = "end") val end: Float,
        )
    }

    /**
     * adPositions becomes an empty list when its key is absent, while isAdPlaying must always be
     * present.
     */
    @JsonClass(generateAdapter = true)
    data class Ads(
        @Json(name = "isAdPlaying") val isAdPlaying: Boolean,
        @Json(name = "adPositions") val adPositions: List<Float> = emptyList(),
    )
}
