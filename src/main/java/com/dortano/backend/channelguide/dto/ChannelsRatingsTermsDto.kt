/*
 * Models one ratings term in JSON: a required description and an abbreviation that may be null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChannelsRatingsTermsDto(
    @Json(name = "description") val description: String,
    @Json(name = "abbreviation") val abbreviation: String?,
)
