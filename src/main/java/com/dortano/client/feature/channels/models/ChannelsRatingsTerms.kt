package com.dortano.client.feature.channels.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pairs a required description with an optional abbreviation, one term of an advisory; Moshi
 * generates its adapter.
 */
@JsonClass(generateAdapter = true)
data class ChannelsRatingsTerms(
    @Json(name = "description") val description: String,
    @Json(name = "abbreviation") val abbreviation: String?
)
