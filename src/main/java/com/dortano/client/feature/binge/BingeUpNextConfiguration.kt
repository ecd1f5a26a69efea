/*
 * Pairs an endpoint string with a list of integer timeouts; both are required JSON keys.
 */
package com.dortano.client.feature.binge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BingeUpNextConfiguration(
    @Json(name = "endpoint") val endpoint: String,
    @Json(name = "timeouts") val timeouts: List<Int>,
)
