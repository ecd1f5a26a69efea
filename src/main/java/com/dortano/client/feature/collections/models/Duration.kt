/*
 * Moshi model with three independent nullable Long durations, in milliseconds, minutes and
 * seconds, none derived from another.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Duration(
    @Json(name = "durationMilliseconds") val durationMilliseconds: Long?,
    @Json(name = "durationMinutes") val durationMinutes: Long?,
    @Json(name = "durationSeconds") val durationSeconds: Long?
)
