/*
 * Holds one channel entry read from JSON by Moshi through ChannelDtoJsonAdapter; each key matches
 * its property name, and every property is nullable, so an absent or null key yields null rather
 * than an error.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelDto(
    @Json(name = "accessChannel") val accessChannel: String?,
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "analyticsKey") val analyticsKey: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "logo") val logo: List<LogoDto>?,
    @Json(name = "logoHeightPercentage") val logoHeightPercentage: Double?,
    @Json(name = "logoPdpHeightPercentage") val logoPdpHeightPercentage: Double?,
    @Json(name = "logoStyle") val logoStyle: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "providerId") val providerId: String?,
)
