/*
 * Groups a contentId, a startOfCredits Long, an EventStage, an Availability, a list of AudioTrack
 * and Markers, each optional and mapped from the JSON key of the same name.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.EventStage

@JsonClass(generateAdapter = true)
data class Format(
    @Json(name = "contentId") val contentId: String?,
    @Json(name = "startOfCredits") val startOfCredits: Long?,
    @Json(name = "eventStage") val eventStage: EventStage?,
    @Json(name = "availability") val availability: Availability?,
    @Json(name = "audioTracks") val audioTracks: List<AudioTrack>?,
    @Json(name = "markers") val markers: Markers?
)
