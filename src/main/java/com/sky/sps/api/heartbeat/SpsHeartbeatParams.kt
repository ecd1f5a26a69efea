/*
 * Heartbeat settings: target URL, interval in milliseconds, and tolerated consecutive failures.
 */
package com.sky.sps.api.heartbeat

data class SpsHeartbeatParams(
    val url: String,
    val frequencyMs: Int,
    val allowedMissed: Int
)
