/*
 * Models a sponsor attached to an asset as read from JSON: id and type are non-null, every other
 * property may be missing or null, and placement nests two optional flags.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AssetSponsorDto(
    @Json(name = "id") public val id: String,
    @Json(name = "type") public val type: String,
    @Json(name = "createdDate") public val createdDate: Long?,
    @Json(name = "images") public val images: List<ImageDto>?,
    @Json(name = "campaignTrackingId") public val campaignTrackingId: String?,
    @Json(name = "name") public val name: String?,
    @Json(name = "pixelFreeWheelUrl") public val pixelFreeWheelUrl: String?,
    @Json(name = "pixelThirdpartyUrl") public val pixelThirdPartyUrl: String?,
    @Json(name = "title") public val title: String?,
    @Json(name = "placement") public val placement: PlacementDto?,
) {
    /**
     * Optional spotlight and showcase flags; a missing key leaves the flag null rather than false.
     */
    @JsonClass(generateAdapter = true)
    public data class PlacementDto(
        @Json(name = "spotlight")
        public val spotlight: Boolean?,
        @Json(name = "showcase")
        public val showcase: Boolean?,
    )
}
