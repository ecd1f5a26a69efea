/*
 * Holds ten optional Long values, each mapped from the upper-case JSON key named in its
 * annotation; any key missing from the input leaves its field null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkersDto(
    @Json(name = "EOI") val eoi: Long?,
    @Json(name = "EOR") val eor: Long?,
    @Json(name = "HSI") val hsi: Long?,
    @Json(name = "HSR") val hsr: Long?,
    @Json(name = "SOCR") val socr: Long?,
    @Json(name = "SOI") val soi: Long?,
    @Json(name = "SOR") val sor: Long?,
    @Json(name = "SPI") val spi: Long?,
    @Json(name = "SPR") val spr: Long?,
    @Json(name = "VOEC") val voec: Long?
)
