package com.sky.core.player.addon.common.ads

/** An ad break: its ads, where it starts in the content and whether the viewer has watched it. */
abstract class AdBreakData {
    /** The break's id at the ad service. */
    abstract val id: String

    /** Where the break starts in the content, in milliseconds. */
    abstract val startTime: Long

    /** Pre-, mid- or post-roll. */
    abstract val positionWithinStream: AdPositionType

    /** The break's ads, in playing order. */
    abstract val ads: List<AdData>

    /** Whether the viewer has watched the break in this session. */
    var isWatched: Boolean = false

    /** The sum of the ads' durations in milliseconds. */
    open val totalDuration: Long
        get() = ads.sumOf { it.duration }

    val isPreRoll: Boolean
        get() = positionWithinStream == AdPositionType.PreRoll
}
