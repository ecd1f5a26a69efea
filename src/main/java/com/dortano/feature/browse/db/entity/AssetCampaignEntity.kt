/*
 * Describes an asset campaign with tracking ids, pixel URLs, a creation time and an optional
 * placement. Only the nested PlacementEntity carries JSON annotations; the outer class has none,
 * and its id is the one non-null field.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public data class AssetCampaignEntity(
    public val id: String,
    public val campaignTrackingId: String?,
    public val type: String?,
    public val name: String?,
    public val pixelFreeWheelUrl: String?,
    public val pixelThirdPartyUrl: String?,
    public val createdDate: Long?,
    public val title: String?,
    public val placement: PlacementEntity?
) {
    @JsonClass(generateAdapter = true)
    public data class PlacementEntity(
        @Json(name = "spotlight") val spotlight: Boolean?,
        @Json(name = "showcase") val showcase: Boolean?
    )
}
