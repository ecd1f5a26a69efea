package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

/**
 * The events block of a play response; the heartbeat refresh URL is the heartbeat's own URL.
 */
open class SpsBasePlayEvents(heartbeat: SpsHeartbeatPayload = SpsHeartbeatPayload()) {
    @SerializedName("heartbeat")
    var heartbeat: SpsHeartbeatPayload = heartbeat
        private set

    val heartBeatRefreshUrl: String
        get() = heartbeat.url
}
