package com.sky.sps.api.common

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.play.payload.SpsBasePlayEvents
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload

/**
 * A response that carries a playout: the asset, its protection and the heartbeat events.
 */
open class SpsBaseTokenResponsePayload<F : SpsBaseFormatPayload, E : SpsBaseEndpointPayload> : SpsBaseResponsePayload<F, E>() {
    @SerializedName("events")
    var events: SpsBasePlayEvents? = null
        private set
}
