package com.sky.sps.api.heartbeat

import com.google.gson.annotations.SerializedName

data class SpsHeartbeatStopRequestPayload(
    @SerializedName("streamPosition") val streamPosition: Long?,
)
