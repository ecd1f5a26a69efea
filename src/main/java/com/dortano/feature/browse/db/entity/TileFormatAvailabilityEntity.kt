/*
 * Holds one media format's availability flags and offer window for a browse tile, mapped to JSON
 * through Moshi; every field is nullable, so any key may be missing or null in the payload.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TileFormatAvailabilityEntity(
    @Json(name = "available") val available: Boolean?,
    @Json(name = "customer_playable_date_time") val customerPlayableDateTime: Long?,
    @Json(name = "downloadable") val downloadable: Boolean?,
    @Json(name = "media_type") val mediaType: String?,
    @Json(name = "offer_start_ts") val offerStartTs: Long?,
    @Json(name = "offer_end_ts") val offerEndTs: Long?,
    @Json(name = "extended_offer_end_ts") val extendedOfferEndTs: Long?,
    @Json(name = "free_offer_end_ts") val freeOfferEndTs: Long?,
    @Json(name = "offer_stage") val offerStage: String?,
    @Json(name = "streamable") val streamable: Boolean?
)
