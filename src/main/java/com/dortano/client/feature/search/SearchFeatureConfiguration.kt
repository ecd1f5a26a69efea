/*
 * Holds the search feature's settings read from JSON: two endpoint strings and a result limit, all
 * required, plus an optional list of request timeouts.
 */
package com.dortano.client.feature.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFeatureConfiguration(

    @Json(name = "searchEndpoint")
    val searchEndpoint: String,

    @Json(name = "atomNodeEndpoint")
    val atomNodeEndpoint: String,

    @Json(name = "searchResultsLimit")
    val searchResultsLimit: Int,

    @Json(name = "requestTimeouts")
    val requestTimeouts: List<Long>?
)
