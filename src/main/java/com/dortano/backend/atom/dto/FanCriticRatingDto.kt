/*
 * Holds critic and fan review counts and scores as optional integers, plus an optional source
 * string and tag list, each mapped from the JSON key of the same name.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FanCriticRatingDto(
    @Json(name = "criticReviewCount") public val criticReviewCount: Int?,
    @Json(name = "criticScore") public val criticScore: Int?,
    @Json(name = "fanReviewCount") public val fanReviewCount: Int?,
    @Json(name = "fanScore") public val fanScore: Int?,
    @Json(name = "source") public val source: String?,
    @Json(name = "tags") public val tags: List<String>?
)
