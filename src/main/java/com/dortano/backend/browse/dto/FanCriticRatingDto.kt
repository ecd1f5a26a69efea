/*
 * Holds a rating source, fan and critic scores and tags; every property is nullable, so any may be
 * absent.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanCriticRatingDto(
    @Json(name = "source")
    val source: String?,
    @Json(name = "fanScore")
    val fanScore: Int?,
    @Json(name = "criticScore")
    val criticScore: Int?,
    @Json(name = "tags")
    val tags: List<String>?
)
