/*
 * Carries up to three optional durations read from JSON, one per key. Each field's qualifier
 * annotation makes Moshi pick the adapter registered for that qualifier rather than a plain
 * Duration adapter.
 */
package com.dortano.backend.browse.dto

import com.dortano.core.moshi.adapters.DurationMillis
import com.dortano.core.moshi.adapters.DurationMinutes
import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
internal data class DurationDto(
    @DurationMillis
    @Json(name = "durationMilliseconds")
    val durationMilliseconds: Duration?,
    @DurationMinutes
    @Json(name = "durationMinutes")
    val durationMinutes: Duration?,
    @DurationSeconds
    @Json(name = "durationSeconds")
    val durationSeconds: Duration?
)
