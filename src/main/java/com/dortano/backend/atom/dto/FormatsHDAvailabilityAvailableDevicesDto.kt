/*
 * Holds a device entry's platform and type strings, both nullable so missing keys read as null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormatsHDAvailabilityAvailableDevicesDto(
    @Json(name = "platform") val platform: String?,
    @Json(name = "type") val type: String?
)
