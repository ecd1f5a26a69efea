package com.sky.core.player.sdk.time

/**
 * The SDK's source of the current time, so that time-based rules (cache expiry, bookmarks) can be
 * driven by another clock than the device's.
 */
interface Clock {
    fun currentTimeMillis(): Long
}

/** The device's wall clock. */
object SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
