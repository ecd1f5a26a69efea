/*
 * Holds the localisation feature settings read from JSON: a required endpoint, an optional country
 * and postal code, and an enforcement flag that defaults to false.
 */
package com.dortano.client.features.localisation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalisationFeatureConfiguration(
    @Json(name = "endpoint")
    val endpoint: String,
    @Json(name = "country")
    val country: String?,
    @Json(name = "postalCode")
    val postalCode: String?,
    @Json(name = "enforcedLocalisation")
    val enforcedLocalisation: Boolean = false,
)
