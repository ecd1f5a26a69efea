package com.sky.sps.api.heartbeat

import com.sky.sps.api.SpsNetworkWrapper
import com.sky.sps.client.SpsCallback
import com.sky.sps.errors.SpsErrorParser

/**
 * Sends heartbeat and stop requests to the URL the playout named.
 */
class SpsHeartbeatHandler internal constructor(
    private val spsNetworkWrapper: SpsNetworkWrapper,
    private val spsErrorParser: SpsErrorParser,
) {
    fun doHeartBeat(
        streamingUrl: String,
        positionSeconds: Long?,
        coppaApplies: Boolean,
        responseCallback: SpsCallback<SpsHeartbeatStartResponsePayload>,
    ) {
        spsNetworkWrapper.startHeartbeat(streamingUrl, coppaApplies, SpsHeartbeatStartRequestPayload(positionSeconds), responseCallback)
    }

    fun sendHeartbeatStop(
        url: String,
        positionSeconds: Long?,
        coppaApplies: Boolean,
        responseCallback: SpsCallback<SpsHeartbeatStopResponsePayload>,
    ) {
        spsNetworkWrapper.stopHeartbeat(url, coppaApplies, SpsHeartbeatStopRequestPayload(positionSeconds), responseCallback)
    }
}
