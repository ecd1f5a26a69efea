/*
 * Holds the optional upsell badging object read from a badging JSON payload.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgingDto(
    @Json(name = "upsellBadging")
    val upsellBadging: UpsellBadgingDto?,
)
