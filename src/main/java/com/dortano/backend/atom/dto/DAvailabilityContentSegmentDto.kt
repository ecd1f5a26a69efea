package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * An offer window of one content segment; the timestamps are epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class DAvailabilityContentSegmentDto(
    @InstantEpochMillis
    @Json(name = "offerEndTs") val offerEndTs: Instant?,
    @InstantEpochMillis
    @Json(name = "offerStartTs") val offerStartTs: Instant?,
)
