package com.sky.sps.api.heartbeat

import com.google.gson.annotations.SerializedName

data class SpsHeartbeatStopResponsePayload(
    @SerializedName("status") val status: String? = null,
)
