package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The relationships of a rail. Each may be absent or null; campaigns, when present, must carry
 * its data list.
 */
@JsonClass(generateAdapter = true)
internal data class RailRelationshipsDto(
    @Json(name = "campaigns") val campaigns: Campaigns?,
    @Json(name = "images") val images: Images?,
    @Json(name = "items") val items: Items?,
) {
    @JsonClass(generateAdapter = true)
    data class Campaigns(
        @Json(name = "data") val data: List<SponsorDto>
    )

    @JsonClass(generateAdapter = true)
    data class Images(
        @Json(name = "data") val data: List<CmsImageMasterDto>?
    )

    @JsonClass(generateAdapter = true)
    data class Items(
        @Json(name = "data") val data: List<ItemDto>?
    )
}
