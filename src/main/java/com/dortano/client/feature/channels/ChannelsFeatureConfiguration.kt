/*
 * Holds one required endpoint string, read from the JSON key "endpoint" through a Moshi-generated
 * adapter.
 */
package com.dortano.client.feature.channels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ChannelsFeatureConfiguration(
    @Json(name = "endpoint")
    public val endpoint: String
)
