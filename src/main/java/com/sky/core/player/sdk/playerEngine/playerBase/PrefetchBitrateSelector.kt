package com.sky.core.player.sdk.playerEngine.playerBase

/** The bitrate floor of a prefetch's video: the lowest bitrate, in bits per second, worth prefetching. */
class PrefetchBitrateSelector {
    var lowestBitrate: Int = 0
        private set

    fun setLowestBitrate(bps: Int) {
        lowestBitrate = bps
    }
}
