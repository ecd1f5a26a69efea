/*
 * Models a banner set's relationships: an items object whose required data field holds the list of
 * banners.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BannerSetRelationshipsDto(
    @Json(name = "items") val items: Items,
) {
    @JsonClass(generateAdapter = true)
    data class Items(
        @Json(name = "data") val data: List<BannerDto>,
    )
}
