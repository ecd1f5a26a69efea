package com.dortano.client.feature.channels.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds one ratings advisory whose id and terms are required while pictogram and rank may be null,
 * and asks Moshi to generate ChannelsRatingsAdvisoryJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ChannelsRatingsAdvisory(
    @Json(name = "id") val id: String,
    @Json(name = "pictogram") val pictogram: String?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "terms") val terms: List<ChannelsRatingsTerms>
)
