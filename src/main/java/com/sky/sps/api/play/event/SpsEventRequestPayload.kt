package com.sky.sps.api.play.event

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.SpsClientCapabilities
import com.sky.sps.api.play.payload.SpsDevice

data class SpsEventRequestPayload(
    @SerializedName("contentId") val assetId: String?,
    @SerializedName("providerVariantId") val contentProviderId: String?,
    @SerializedName("device") val device: SpsDevice,
    @SerializedName("client") val capabilities: SpsClientCapabilities,
    @SerializedName("parentalControlPin") val pin: String?,
    @SerializedName("personaParentalControlRating") val preferredMaturityRating: Int?,
)
