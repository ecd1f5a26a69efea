/*
 * Holds the hostname and path read from JSON keys of the same names, and asks Moshi to generate
 * its adapter.
 */
package com.dortano.client.feature.billing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnersManagerFeatureConfiguration(
    @Json(name = "hostname") val hostname: String,
    @Json(name = "path") val path: String,
)
