package com.sky.sps.api.heartbeat

import com.google.gson.annotations.SerializedName

data class SpsHeartbeatStartResponsePayload(
    @SerializedName("status") val status: String? = null,
)
