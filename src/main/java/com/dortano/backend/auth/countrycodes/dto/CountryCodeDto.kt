/*
 * Holds one country entry, which Moshi maps to JSON keys that match its four non-null String
 * property names.
 */
package com.dortano.backend.auth.countrycodes.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCodeDto(
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: String,
    @Json(name = "diallingCode") val diallingCode: String,
    @Json(name = "flagUrl") val flagUrl: String,
)
