/*
 * Holds a heartbeat frequency in milliseconds and an allowed count of misses.
 */
package com.sky.sps.client

data class HeartbeatTestParams(val frequencyMs: Int, val allowMissed: Int)
