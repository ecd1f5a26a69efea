package com.sky.core.player.addon.common.metadata

import com.sky.core.player.addon.common.ads.AdPositionType

/** One VMAP AdBreak as parsed, before it is translated into the add-on's break. */
class VmapRawAdBreak {
    var breakId: String? = null
    var breakType: String? = null

    /** VMAP timeOffset: "start", "end", "HH:MM:SS(.mmm)" (or a percentage, "#n" position). */
    var timeOffset: String = START
    var sourceId: String? = null
    var allowMultipleAds: Boolean = true
    var followRedirects: Boolean = true
    val trackingList = mutableListOf<Tracking>()
    val ads = mutableListOf<VastRawAd>()

    /** "start" (or a zero offset) is the pre-roll, "end" the post-roll, any other offset a mid-roll. */
    val adPosition: AdPositionType
        get() = when {
            timeOffset.equals(START, ignoreCase = true) || clockTimeToMillis(timeOffset) == 0L -> AdPositionType.PreRoll
            timeOffset.equals(END, ignoreCase = true) -> AdPositionType.PostRoll
            else -> AdPositionType.MidRoll
        }

    companion object {
        const val START = "start"
        const val END = "end"

        /** Milliseconds of a VAST/VMAP clock time "HH:MM:SS" or "HH:MM:SS.mmm"; null for any other text. */
        fun clockTimeToMillis(time: String): Long? {
            val match = Regex("""(\d+):(\d{1,2}):(\d{1,2})(?:\.(\d{1,3}))?""").matchEntire(time.trim()) ?: return null
            val (h, m, s, ms) = match.destructured
            return ((h.toLong() * 60 + m.toLong()) * 60 + s.toLong()) * 1000 + ms.padEnd(3, '0').toLong()
        }
    }
}
