/*
 * Holds ten optional Long values read from JSON, each bound by @Json to a short key such as EOI
 * for endOfIntro; any key may be absent, which leaves its field null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkersDto(
    @Json(name = "EOI") val endOfIntro: Long?,
    @Json(name = "EOR") val endOfRecap: Long?,
    @Json(name = "HSI") val hideSkipIntro: Long?,
    @Json(name = "HSR") val hideSkipRecap: Long?,
    @Json(name = "SOCR") val startOfCredits: Long?,
    @Json(name = "SOI") val startOfIntro: Long?,
    @Json(name = "SOR") val startOfRecap: Long?,
    @Json(name = "SPI") val seekPointIntro: Long?,
    @Json(name = "SPR") val seekPointRecap: Long?,
    @Json(name = "VOEC") val voiceOverEndCredits: Long?,
)
