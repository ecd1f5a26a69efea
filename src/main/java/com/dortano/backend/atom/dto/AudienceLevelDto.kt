/*
 * Holds schemeProvider, segmentCode and targetSegment from one JSON object, each nullable so that
 * missing keys stay null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudienceLevelDto(
    @Json(name = "schemeProvider") val schemeProvider: String?,
    @Json(name = "segmentCode") val segmentCode: String?,
    @Json(name = "targetSegment") val targetSegment: String?,
)
