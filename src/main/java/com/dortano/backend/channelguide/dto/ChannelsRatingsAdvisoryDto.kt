package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and terms must be present and non-null, while pictogram and rank may be missing or null.
 */
@JsonClass(generateAdapter = true)
internal data class ChannelsRatingsAdvisoryDto(
    /**
     * Identifier for advisory.
     */
    @param:Json(name = "id") val id: String,
    /**
     * Icon for advisory.
     */
    @param:Json(name = "pictogram") val pictogram: String?,
    /**
     * Rank of the advisory.
     */
    @param:Json(name = "rank") val rank: Int?,
    /**
     * List of advisory terms.
     */
    @param:Json(name = "terms") val terms: List<ChannelsRatingsTermsDto>,
)
