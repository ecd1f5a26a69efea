/*
 * Carries three grace-period values, each required and non-null, mapped to lower-case JSON keys.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationDataDto(
    @Json(name = "graceperioddate") val gracePeriodDate: String,
    @Json(name = "graceperiodduration") val gracePeriodDuration: Int,
    @Json(name = "graceperiodexpired") val gracePeriodExpired: Boolean,
)
