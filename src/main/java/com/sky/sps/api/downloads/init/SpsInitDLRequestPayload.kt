package com.sky.sps.api.downloads.init

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.SpsDevice

data class SpsInitDLRequestPayload(
    @SerializedName("contentId") val contentProviderId: String,
    @SerializedName("device") val device: SpsDevice,
    @SerializedName("personaParentalControlRating") val preferredMaturityRating: Int?,
)
