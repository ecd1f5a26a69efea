/*
 * Holds an endpoint string and a list of integer timeouts, both read from same-named JSON keys.
 */
package com.dortano.client.feature.binge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BingeRailConfiguration(
    @Json(name = "endpoint") val endpoint: String,
    @Json(name = "timeouts") val timeouts: List<Int>,
)
