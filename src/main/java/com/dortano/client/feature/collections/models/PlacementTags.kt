/*
 * Pairs an optional string value with an optional primary flag, both mapped to same-named JSON
 * keys.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlacementTags(
    @Json(name = "value") val value: String?,
    @Json(name = "primary") val primary: Boolean?
)
