/*
 * Holds the settings read from JSON for the second search variant: a required endpoint and
 * optional request timeouts.
 */
package com.dortano.client.feature.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchV2FeatureConfiguration(

    @Json(name = "searchEndpoint")
    val searchEndpoint: String,

    @Json(name = "requestTimeouts")
    val requestTimeouts: List<Long>?
)
