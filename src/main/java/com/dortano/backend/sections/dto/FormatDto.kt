/*
 * Moshi model of one format entry: a content id, a Long startOfCredits, an EventStage, and nested
 * availability, audio-track list and markers objects, all optional.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.EventStage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormatDto(
    @Json(name = "contentId") val contentId: String?,
    @Json(name = "startOfCredits") val startOfCredits: Long?,
    @Json(name = "eventStage") val eventStage: EventStage?,
    @Json(name = "availability") val availability: AvailabilityDto?,
    @Json(name = "audioTracks") val audioTracks: List<AudioTrackDto>?,
    @Json(name = "markers") val markers: MarkersDto?,
)
