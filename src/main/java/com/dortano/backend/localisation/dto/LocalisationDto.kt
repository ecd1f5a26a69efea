/*
 * Carries a localisation result: optional headers, a required territory availability status and a
 * required timestamp string read from the isotimestamp key.
 */
package com.dortano.backend.localisation.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import localisation.TerritoryAvailabilityStatus

@JsonClass(generateAdapter = true)
data class LocalisationDto(
    @Json(name = "headers") val headers: HeadersDto?,
    @Json(name = "territoryAvailabilityStatus") val territoryAvailabilityStatus: TerritoryAvailabilityStatus,
    @Json(name = "isotimestamp") val isoTimestamp: String,
)
