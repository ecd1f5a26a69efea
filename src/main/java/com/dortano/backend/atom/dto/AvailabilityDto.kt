package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * When and how a format of an asset is available; every field may be absent or null. The timestamps are epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class AvailabilityDto(
    @Json(name = "available") val available: Boolean?,
    @Json(name = "availableDevices") val availableDevices: List<FormatsHDAvailabilityAvailableDevicesDto?>?,
    @Json(name = "billingId") val billingId: String?,
    @Json(name = "contentSegment") val contentSegment: String?,
    @Json(name = "contentSegments") val contentSegments: DAvailabilityContentSegmentDto?,
    @InstantEpochMillis
    @Json(name = "customerPlayableDateTime") val customerPlayableDateTime: Instant?,
    @Json(name = "downloadable") val downloadable: Boolean?,
    @InstantEpochMillis
    @Json(name = "extendedOfferEndTs") val extendedOfferEndTs: Instant?,
    @InstantEpochMillis
    @Json(name = "extendedOfferStartTs") val extendedOfferStartTs: Instant?,
    @InstantEpochMillis
    @Json(name = "freeOfferEndTs") val freeOfferEndTs: Instant?,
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
