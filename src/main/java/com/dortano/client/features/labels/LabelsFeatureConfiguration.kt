/*
 * Holds the single required endpoint string, read from JSON name "endpoint".
 */
package com.dortano.client.features.labels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelsFeatureConfiguration(
    @Json(name = "endpoint") val endpoint: String
)
