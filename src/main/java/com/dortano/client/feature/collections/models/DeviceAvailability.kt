/*
 * Moshi model for availability data: a content segment, a download flag and an offer window. Its
 * Instant timestamps carry the InstantEpochMillis qualifier, so a matching adapter converts them.
 */
package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class DeviceAvailability(
    @Json(name = "contentSegment") val contentSegment: String?,
    @Json(name = "downloadable") val downloadable: Boolean?,
    @InstantEpochMillis
    @Json(name = "offerStartTs") val offerStartTs: Instant?,
    @InstantEpochMillis
    @Json(name = "offerEndTs") val offerEndTs: Instant?
)
