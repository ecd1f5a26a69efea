/*
 * Holds a rating record: a source, fan and critic scores as optional integers, and an optional
 * list of tags.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanCriticRating(
    @Json(name = "source") val source: String?,
    @Json(name = "fanScore") val fanScore: Int?,
    @Json(name = "criticScore") val criticScore: Int?,
    @Json(name = "tags") val tags: List<String>?
)
