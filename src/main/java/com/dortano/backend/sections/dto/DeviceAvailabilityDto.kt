/*
 * Describes a content segment's downloadability and offer window; every field is optional. The two
 * offer timestamps are converted to Instant under the InstantEpochMillis annotation.
 */
package com.dortano.backend.sections.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class DeviceAvailabilityDto(

    @Json(name = "contentSegment")
    val contentSegment: String?,

    @Json(name = "downloadable")
    val downloadable: Boolean?,

    @InstantEpochMillis
    @Json(name = "offerStartTs")
    val offerStartTs: Instant?,

    @InstantEpochMillis
    @Json(name = "offerEndTs")
    val offerEndTs: Instant?,
)
