/*
 * Holds a channel's name, logos, logo style, advisory list and age rating read from JSON; every
 * property is nullable, so any may be absent.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChannelDto(
    @Json(name = "name") val name: String?,
    @Json(name = "logos") val logos: List<ImageTemplateDto>?,
    @Json(name = "logoStyle") val logoStyle: String?,
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "ageRating") val ageRating: AgeRatingDto?
)
