/*
 * Maps a profile JSON object onto nullable id, opt-out, verification, homepage segment and
 * services fields. The services map is keyed by string, and both the map and its values may be
 * null.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileDto(
    @Json(name = "id") val id: IdDto?,
    @Json(name = "optoutpreferences") val optOutPreferences: OptOutPreferencesDto?,
    @Json(name = "verificationdata") val verificationData: VerificationDataDto?,
    @Json(name = "homepagecontentsegment") val homepageContentSegment: String?,
    @Json(name = "services") val services: Map<String, ServiceDto?>?
)
