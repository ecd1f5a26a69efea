/*
 * Holds ten nullable Long values, each read from the upper-case JSON key named in its @Json
 * annotation; a key absent from the input leaves its property null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormatsHDMarkersDto(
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
