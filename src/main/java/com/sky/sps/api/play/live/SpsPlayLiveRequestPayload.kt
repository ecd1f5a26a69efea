package com.sky.sps.api.play.live

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.SpsClientCapabilities
import com.sky.sps.api.play.payload.SpsDevice
import com.sky.sps.api.play.payload.SpsPassDetails

data class SpsPlayLiveRequestPayload(
    @SerializedName("device") val device: SpsDevice,
    @SerializedName("client") val capabilities: SpsClientCapabilities,
    @SerializedName("serviceKey") val channelId: String,
    @SerializedName("parentalControlPin") val pin: String?,
    @SerializedName("restartEventId") val restartEventId: String?,
    @SerializedName("passDetails") val passDetails: SpsPassDetails?,
    @SerializedName("personaParentalControlRating") val preferredMaturityRating: Int?,
)
