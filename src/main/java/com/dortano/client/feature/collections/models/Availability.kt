package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import com.dortano.backend.sections.dto.MediaType
import com.dortano.backend.sections.dto.EventStage

/**
 * An availability object.
 */
@JsonClass(generateAdapter = true)
data class Availability(
    /**
     * True if the asset is available.
     */
    @Json(name = "available")
    val available: Boolean?,
    /**
     * the timestamp when the asset is playable.
     */
    @Json(name = "customerPlayableDateTime")
    @InstantEpochMillis
    val customerPlayableDateTime: Instant?,
    /**
     * If true, asset is downloadable.
     */
    @Json(name = "downloadable")
    val downloadable: Boolean?,
    @Json(name = "mediaType")
    val mediaType: MediaType?,
    /**
     * the timestamp of when the offer starts.
     */
    @Json(name = "offerStartTs")
    @InstantEpochMillis
    val offerStartTs: Instant?,
    /**
     * the timestamp of when the offer ends.
     */
    @Json(name = "offerEndTs")
    @InstantEpochMillis
    val offerEndTs: Instant?,
    /**
     * The timestamp of when the free offer ends.
     */
    @Json(name = "freeOfferEndTs")
    @InstantEpochMillis
    val freeOfferEndTs: Instant?,
    /**
     * The timestamp of when the extended offer ends.
     */
    @Json(name = "extendedOfferEndTs")
    @InstantEpochMillis
    val extendedOfferEndTs: Instant?,
    @Json(name = "offerStage")
    val offerStage: EventStage?,
    /**
     * True if the asset is streamable.
     */
    @Json(name = "streamable")
    val streamable: Boolean?,
)
