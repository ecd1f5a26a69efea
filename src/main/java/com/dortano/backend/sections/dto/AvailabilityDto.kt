/*
 * Holds availability data decoded by Moshi: three flags, a media type, an offer stage and five
 * Instant fields. The Instant fields are tagged InstantEpochMillis, so Moshi reads them through
 * the adapter registered for that qualifier. Every property is nullable, so a missing key leaves
 * it null.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.MediaType
import com.dortano.backend.sections.dto.EventStage
import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Moshi codegen generates an AvailabilityDtoJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class AvailabilityDto(
    @Json(name = "available")
    val available: Boolean?,
    @InstantEpochMillis
    @Json(name = "customerPlayableDateTime")
    val customerPlayableDateTime: Instant?,
    @Json(name = "downloadable")
    val downloadable: Boolean?,
    @Json(name = "mediaType")
    val mediaType: MediaType?,
    @InstantEpochMillis
    @Json(name = "offerStartTs")
    val offerStartTs: Instant?,
    @InstantEpochMillis
    @Json(name = "offerEndTs")
    val offerEndTs: Instant?,
    @InstantEpochMillis
    @Json(name = "freeOfferEndTs")
    val freeOfferEndTs: Instant?,
    @InstantEpochMillis
    @Json(name = "extendedOfferEndTs")
    val extendedOfferEndTs: Instant?,
    @Json(name = "offerStage")
    val offerStage: EventStage?,
    @Json(name = "streamable")
    val streamable: Boolean?,
)
