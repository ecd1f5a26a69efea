/*
 * Declares a JSON-mapped configuration holding one required isThrottled flag.
 */
package com.dortano.client.feature.bookmarks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalBookmarksFeatureConfiguration(
    @Json(name = "isThrottled") val isThrottled: Boolean
)
