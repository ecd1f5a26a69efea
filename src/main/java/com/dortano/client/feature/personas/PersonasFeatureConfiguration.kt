/*
 * Carries six required personas settings, five endpoint strings and one status-code list, as a
 * Moshi-mapped value that PersonasFeatureConfigurationJsonAdapter reads and writes using the JSON
 * names in each @Json.
 */
package com.dortano.client.feature.personas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonasFeatureConfiguration(
    @Json(name = "personasEndpoint") val personasEndpoint: String,
    @Json(name = "avatarsEndpoint") val avatarsEndpoint: String,
    @Json(name = "accessibilityEndpoint") val accessibilityEndpoint: String,
    @Json(name = "dataCaptureEndpoint") val dataCaptureEndpoint: String,
    @Json(name = "nonFallbackStatusCodes") val nonFallbackStatusCodes: List<Int>,
    @Json(name = "maturityRatingsEndpoint") val maturityRatingsEndpoint: String,
)
