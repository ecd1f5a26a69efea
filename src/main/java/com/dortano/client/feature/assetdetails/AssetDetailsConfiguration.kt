/*
 * Carries one required string read from the JSON key watchNextEndpoint, parsed by a generated
 * Moshi adapter.
 */
package com.dortano.client.feature.assetdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDetailsConfiguration(
    @Json(name = "watchNextEndpoint")
    val watchNextEndpoint: String
)
