package com.sky.sps.client

/**
 * Told when the heartbeat gives up and the stream has to stop, with the last error code.
 */
interface SpsHeartbeatCallback {
    fun stopStream(errorCode: String?)
}
