/*
 * Describes app logo sources for seven screen contexts, each of which may give a phone string and
 * a tablet string. Every field is nullable, so any context or form factor may be absent.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppLogosDto(
    @Json(name = "immersive")
    val immersive: ValuesDto?,

    @Json(name = "jumbotron")
    val jumbotron: ValuesDto?,

    @Json(name = "upsellPage")
    val upsellPage: ValuesDto?,

    @Json(name = "authJourney")
    val authJourney: ValuesDto?,

    @Json(name = "kids")
    val kids: ValuesDto?,

    @Json(name = "browse")
    val browse: ValuesDto?,

    @Json(name = "browseNavV2")
    val browseNav20: ValuesDto?,
) {
    /**
     * All seven contexts use this one type, so a single nested adapter can serve every field.
     */
    @JsonClass(generateAdapter = true)
    data class ValuesDto(
        @Json(name = "phone")
        val phone: String?,

        @Json(name = "tablet")
        val tablet: String?,
    )
}
