/*
 * Holds one decoded format record with nested availability and markers objects; every property is
 * nullable, so a key missing from the JSON leaves its property null instead of failing.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormatDto(
    @Json(name = "audioTracks") val audioTracks: Map<String, List<String>>?,
    @Json(name = "availability") val availability: AvailabilityDto?,
    @Json(name = "contentId") val contentId: String?,
    @Json(name = "eventStage") val eventStage: String?,
    @Json(name = "markers") val markers: FormatsHDMarkersDto?,
    @Json(name = "startOfCredits") val startOfCredits: Long?,
    @Json(name = "voiceOverEndCredits") val voiceOverEndCredits: Int?
)
