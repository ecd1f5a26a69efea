/*
 * Plain data holder for the four required settings that AbFeatureConfigurationJsonAdapter reads
 * from JSON and writes back to JSON.
 */
package com.dortano.client.feature.ab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbFeatureConfiguration(
    @Json(name = "v1Endpoint")
    val v1Endpoint: String,
    @Json(name = "v2Endpoint")
    val v2Endpoint: String,
    @Json(name = "timeout")
    val timeout: Long,
    @Json(name = "version")
    val version: String,
)
