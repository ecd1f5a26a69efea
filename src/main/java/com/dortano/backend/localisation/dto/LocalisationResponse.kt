/*
 * Pairs optional headers with a required territory availability status, matching LocalisationDto's
 * first two JSON keys without the timestamp.
 */
package com.dortano.backend.localisation.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import localisation.TerritoryAvailabilityStatus

@JsonClass(generateAdapter = true)
data class LocalisationResponse(
    @Json(name = "headers") val headersDto: HeadersDto?,
    @Json(name = "territoryAvailabilityStatus") val territoryAvailabilityStatusDto: TerritoryAvailabilityStatus,
)
