package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Auth journey widget DTO.
 */
@JsonClass(generateAdapter = true)
public data class AuthJourneyWidgetDto(
    /** Portrait [Values]. */
    @Json(name = "portrait")
    public val portrait: Values = Values(),
    /** Landscape [Values]. */
    @Json(name = "landscape")
    public val landscape: Values = Values(),
) {
    /**
     * Orientation DTO (portrait/landscape).
     */
    @JsonClass(generateAdapter = true)
    public data class Values(
        /** Immersive video url. */
        @Json(name = "immersiveVideoUrl")
        val immersiveVideoUrl: String = "",
        /** Immersive fallback image url. */
        @Json(name = "immersiveFallbackImageUrl")
        val immersiveFallbackImageUrl: String = "",
        /** Auth Journey background image phone url. */
        @Json(name = "authJourneyBackgroundImagePhone")
        val authJourneyBackgroundImagePhone: String = "",
        /** Auth Journey background image tablet url. */
        @Json(name = "authJourneyBackgroundImageTablet")
        val authJourneyBackgroundImageTablet: String = "",
    )
}
