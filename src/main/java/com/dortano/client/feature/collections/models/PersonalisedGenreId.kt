package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The personalised genre a group link points at. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class PersonalisedGenreId(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
)
