package com.sky.sps.api.heartbeat

import com.google.gson.annotations.SerializedName

/**
 * Position in whole seconds; null when the player has none to report.
 */
data class SpsHeartbeatStartRequestPayload(
    @SerializedName("streamPosition") val streamPosition: Long?,
)
