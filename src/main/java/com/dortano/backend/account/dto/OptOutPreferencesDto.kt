/*
 * Holds a profile's opt-out preferences as one optional NflDto entry.
 */
package com.dortano.backend.account.dto

import com.dortano.backend.account.dto.NflConsentRequest.NflDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OptOutPreferencesDto(
    @Json(name = "nfl") val nfl: NflDto?
)
