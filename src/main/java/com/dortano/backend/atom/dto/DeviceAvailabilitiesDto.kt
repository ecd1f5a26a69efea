package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * One device's availability window of an asset; every field may be absent or null. The timestamps are epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class DeviceAvailabilitiesDto(
    @Json(name = "contentSegment") val contentSegment: String?,
    @InstantEpochMillis
    @Json(name = "customerPlayableDateTime") val customerPlayableDateTime: Instant?,
    @Json(name = "downloadable") val downloadable: Boolean?,
    @Json(name = "format") val format: String?,
    @Json(name = "mediaType") val mediaType: String?,
    @InstantEpochMillis
    @Json(name = "offerEndTs") val offerEndTs: Instant?,
    @Json(name = "offerStage") val offerStage: String?,
    @InstantEpochMillis
    @Json(name = "offerStartTs") val offerStartTs: Instant?,
    @Json(name = "streamable") val streamable: Boolean?,
    @Json(name = "videoFormat") val videoFormat: String?,
    @Json(name = "videoFormatVariant") val videoFormatVariant: String?,
    @Json(name = "colourSpace") val colourSpace: String?,
)
