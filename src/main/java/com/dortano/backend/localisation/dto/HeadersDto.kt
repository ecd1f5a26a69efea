/*
 * Holds the localisation headers as read from JSON: territory, active territory and language are
 * required strings, while bouquet, sub-bouquet and broadcast-region values may be null.
 */
package com.dortano.backend.localisation.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeadersDto(
    @Json(name = "x-skyott-territory") val territory: String,
    @Json(name = "x-skyott-activeterritory") val activeTerritory: String,
    @Json(name = "x-skyott-language") val language: String,
    @Json(name = "x-skyott-bouquetId") val bouquetId: String?,
    @Json(name = "x-skyott-subBouquetId") val subBouquetId: String?,
    @Json(name = "x-skyott-broadcastRegions") val broadcastRegions: String?,
)
