/*
 * Holds three optional durations, each under its own JSON key. Each field carries a separate
 * qualifier annotation, so Moshi picks a differently qualified Duration adapter for each of the
 * three fields.
 */
package com.dortano.feature.browse.db.entity

import com.dortano.core.moshi.adapters.DurationMillis
import com.dortano.core.moshi.adapters.DurationMinutes
import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
data class DurationEntity(
    @DurationMillis @Json(name = "duration_milliseconds") val durationMilliseconds: Duration?,
    @DurationMinutes @Json(name = "duration_minutes") val durationMinutes: Duration?,
    @DurationSeconds @Json(name = "duration_seconds") val durationSeconds: Duration?
)
