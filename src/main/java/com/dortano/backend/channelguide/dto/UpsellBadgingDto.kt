/*
 * Holds the optional enabled flag of a JSON object; null means the key was absent or null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpsellBadgingDto(
    @Json(name = "enabled")
    public val enabled: Boolean?,
)
