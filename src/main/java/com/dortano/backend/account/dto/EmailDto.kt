/*
 * Holds one email alias with an optional registration date and verification flag, mapped to
 * lowercase JSON keys.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailDto(
    @Json(name = "alias") val alias: String,
    @Json(name = "registrationdate") val registrationDate: String?,
    @Json(name = "verified") val verified: Boolean?,
)
