/*
 * Moshi model of a rating object: a source, nullable fan and critic integer scores, and optional
 * tags.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanCriticRatingDto(
    @Json(name = "source") val source: String?,
    @Json(name = "fanScore") val fanScore: Int?,
    @Json(name = "criticScore") val criticScore: Int?,
    @Json(name = "tags") val tags: List<String>?,
)
