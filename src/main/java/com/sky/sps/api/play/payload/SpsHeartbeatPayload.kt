package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

/**
 * Heartbeat settings of a playout: where to send beats, how often, and how many may be missed.
 */
class SpsHeartbeatPayload(
    @SerializedName("url") private val _heartBeatUrl: String? = null,
    @SerializedName("frequency") private val _heartBeatPeriodInMillis: Int? = null,
    @SerializedName("allowedMissed") private val _heartBeatAllowedMissed: Int? = null,
) {
    val url: String
        get() = _heartBeatUrl.orEmpty()

    val frequency: Int
        get() = _heartBeatPeriodInMillis ?: 0

    val allowedMissed: Int
        get() = _heartBeatAllowedMissed ?: 0
}
