package com.sky.sps.api.heartbeat

/**
 * Gives the heartbeat the player's current position in milliseconds, or null when there is none.
 */
interface SpsStreamPositionReader {
    val streamPosition: Int?
}
