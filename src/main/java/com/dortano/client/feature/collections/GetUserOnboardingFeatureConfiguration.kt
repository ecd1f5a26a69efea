/*
 * Holds a single required endpoint string, read through a Moshi-generated adapter.
 */
package com.dortano.client.feature.collections

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserOnboardingFeatureConfiguration(
    @Json(name = "endpoint") val endpoint: String
)
