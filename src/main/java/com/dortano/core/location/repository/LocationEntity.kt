/*
 * Immutable JSON model that pairs a latitude and a longitude with an expiresOn Instant, each under
 * a key of the same name.
 */
package com.dortano.core.location.repository

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
public data class LocationEntity(
    @Json(name = "latitude") public val latitude: Double,
    @Json(name = "longitude") public val longitude: Double,
    @Json(name = "expiresOn") public val expiresOn: Instant
)
