package com.sky.sps.api.play.vod

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.SpsClientCapabilities
import com.sky.sps.api.play.payload.SpsDevice
import com.sky.sps.api.play.payload.SpsPassDetails

/**
 * At most one of contentProviderId and assetId is set; null fields are left out of the JSON.
 */
data class SpsPlayVodRequestPayload(
    @SerializedName("providerVariantId") val contentProviderId: String?,
    @SerializedName("contentId") val assetId: String?,
    @SerializedName("device") val device: SpsDevice,
    @SerializedName("client") val capabilities: SpsClientCapabilities,
    @SerializedName("parentalControlPin") val pin: String?,
    @SerializedName("passDetails") val passDetails: SpsPassDetails?,
    @SerializedName("personaParentalControlRating") val preferredMaturityRating: Int?,
)
