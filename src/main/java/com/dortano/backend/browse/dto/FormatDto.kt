/*
 * Holds one format's contentId, startOfCredits, eventStage, availability, audio tracks and
 * markers; every property is nullable, so any absent JSON key becomes null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FormatDto(
    @Json(name = "contentId")
    val contentId: String?,
    @Json(name = "startOfCredits")
    val startOfCredits: Long?,
    @Json(name = "eventStage")
    val eventStage: String?,
    @Json(name = "availability")
    val availability: AvailabilityDto?,
    @Json(name = "audioTracks")
    val audioTracks: List<AudioTrackDto>?,
    @Json(name = "markers")
    val markers: MarkersDto?
)
