package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

/**
 * The events block of a play response; the heartbeat refresh URL is the heartbeat's own URL.
 */
open class SpsBasePlayEvents {
    @SerializedName("heartbeat")
    var heartbeat: SpsHeartbeatPayload = SpsHeartbeatPayload()
        private set

    val heartBeatRefreshUrl: String
        get() = heartbeat.url
}
