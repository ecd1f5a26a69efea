/*
 * Declares a JSON-mapped configuration of three required string endpoints, none nullable or
 * defaulted.
 */
package com.dortano.client.feature.bookmarks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarksFeatureConfiguration(
    @Json(name = "endpoint") val endpoint: String,
    @Json(name = "throttledEndpoint") val throttledEndpoint: String,
    @Json(name = "cmsContentIdEndpoint") val cmsContentIdEndpoint: String
)
