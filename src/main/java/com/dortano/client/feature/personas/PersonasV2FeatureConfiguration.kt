/*
 * Maps a personas setup made of one endpoint, a status-code list and nested fallback values: a
 * profile name and maturity rating for adult and for kid, plus two autoplay flags. Each class is
 * marked for Moshi adapters.
 */
package com.dortano.client.feature.personas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonasV2FeatureConfiguration(
    @Json(name = "personasEndpoint") val personasV2Endpoint: String,
    @Json(name = "nonFallbackStatusCodes") val nonFallbackStatusCodes: List<Int>,
    @Json(name = "personasFallbacks") val personasFallbacks: PersonasFallbacks,
) {
    @JsonClass(generateAdapter = true)
    data class PersonasFallbacks(
        @Json(name = "adult") val adult: PersonaFallbackValues,
        @Json(name = "kid") val kid: PersonaFallbackValues,
        @Json(name = "autoplay") val autoplay: Boolean,
        @Json(name = "disableBingeAutoplay") val disableBingeAutoplay: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class PersonaFallbackValues(
        @Json(name = "profileName") val profileName: String,
        @Json(name = "maturityRating") val maturityRating: String,
    )
}
