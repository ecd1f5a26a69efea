/*
 * Holds one localisation record whose seven JSON keys match its property names. timestampInSeconds
 * is a Long, bouquetId and subBouquetId may be null, and every other field is required.
 */
package com.dortano.client.features.localisation.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Localisation(
    @Json(name = "territory") val territory: String,
    @Json(name = "activeTerritory") val activeTerritory: String,
    @Json(name = "language") val language: String,
    @Json(name = "timestampInSeconds") val timestampInSeconds: Long,
    @Json(name = "bouquetId") val bouquetId: String?,
    @Json(name = "subBouquetId") val subBouquetId: String?,
    @Json(name = "availability") val availability: Availability
)
