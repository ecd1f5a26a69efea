package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * App logos DTO.
 */
@JsonClass(generateAdapter = true)
public data class AppLogosDto(
    /** Immersive [Values]. */
    @Json(name = "immersive")
    public val immersive: Values = Values(),
    /** Jumbotron [Values]. */
    @Json(name = "jumbotron")
    public val jumbotron: Values = Values(),
    /** Upsell page [Values]. */
    @Json(name = "upsellPage")
    public val upsellPage: Values = Values(),
    /** Auth journey [Values]. */
    @Json(name = "authJourney")
    public val authJourney: Values = Values(),
    /** Kids [Values]. */
    @Json(name = "kids")
    public val kids: Values = Values(),
    /** Browse [Values]. */
    @Json(name = "browse")
    public val browse: Values = Values(),
    /** Browse nav 2.0 [Values]. */
    @Json(name = "browse_nav2_0")
    public val browse_nav2_0: Values = Values(),
) {
    /**
     * Logo values per device type (phone/tablet).
     */
    @JsonClass(generateAdapter = true)
    public data class Values(
        /** Phone value. */
        @Json(name = "phone")
        val phone: String = "",
        /** Tablet value. */
        @Json(name = "tablet")
        val tablet: String = "",
    )
}
