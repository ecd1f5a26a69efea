package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether an asset is available on this device; absent or null when unknown.
 */
@JsonClass(generateAdapter = true)
data class DeviceAvailabilityDto(
    @Json(name = "available") val available: Boolean?,
)
