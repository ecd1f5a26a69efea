package com.sky.sps.api.registerdevice

import com.google.gson.annotations.SerializedName

data class SpsRegisterDeviceResponsePayload(
    @SerializedName("deviceId") val deviceId: String? = null,
)
