/*
 * Holds ten optional Long values read from uppercase JSON keys. Each property is nullable, so an
 * absent or null key gives null instead of failing. Moshi generates the adapter for this class.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Markers(

    @Json(name = "EOI")
    val eoi: Long?,

    @Json(name = "EOR")
    val eor: Long?,

    @Json(name = "HSI")
    val hsi: Long?,

    @Json(name = "HSR")
    val hsr: Long?,

    @Json(name = "SOCR")
    val socr: Long?,

    @Json(name = "SOI")
    val soi: Long?,

    @Json(name = "SOR")
    val sor: Long?,

    @Json(name = "SPI")
    val spi: Long?,

    @Json(name = "SPR")
    val spr: Long?,

    @Json(name = "VOEC")
    val voec: Long?
)
