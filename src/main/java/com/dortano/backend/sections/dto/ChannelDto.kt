/*
 * Holds a channel's display data (name, logos, logo style, advisories, age rating), all nullable
 * so that any of them may be absent from the JSON.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelDto(
    @Json(name = "name")
    val name: String?,
    @Json(name = "logos")
    val logos: List<ImageTemplateDto>?,
    @Json(name = "logoStyle")
    val logoStyle: String?,
    @Json(name = "advisory")
    val advisory: List<AdvisoryDto>?,
    @Json(name = "ageRating")
    val ageRating: AgeRatingDto?,
)
