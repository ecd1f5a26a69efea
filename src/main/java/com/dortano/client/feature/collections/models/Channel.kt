/*
 * Holds a channel's display data from JSON; every property is nullable, so an object with none of
 * these keys still parses.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "name")
    val name: String?,
    @Json(name = "logos")
    val logos: List<ImageTemplate>?,
    @Json(name = "logoStyle")
    val logoStyle: String?,
    @Json(name = "advisory")
    val advisory: List<Advisory>?,
    @Json(name = "ageRating")
    val ageRating: AgeRating?,
)
