package com.dortano.client.feature.pdp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pdp feature configuration.
 */
@JsonClass(generateAdapter = true)
public data class PdpFeatureConfiguration(
    @Json(name = "programmeNodeEndpoint")
    val programmeNodeEndpoint: String,
    @Json(name = "seriesNodeEndpoint")
    val seriesNodeEndpoint: String,
    @Json(name = "singleLiveEventNodeEndpoint")
    val singleLiveEventNodeEndpoint: String,
)
