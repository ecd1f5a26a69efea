package com.sky.core.player.addon.common.ads

/**
 * An ad break: its ads, where it starts and whether the viewer has watched it. Its [startTime]
 * is on the timeline its [streamType] names: the content's alone ([AdStreamType.Separate]) or the
 * content's with every break before it played in ([AdStreamType.Stitched]); it knows both.
 */
sealed class AdBreakData {
    /** The break's id at the ad service. */
    abstract val id: String

    /** Where the break starts, in milliseconds, on the timeline of its [streamType]. */
    abstract val startTime: Long

    /** Pre-, mid- or post-roll. */
    abstract val positionWithinStream: AdPositionType

    /** The break's ads, in playing order. */
    abstract val ads: List<AdData>

    abstract val streamType: AdStreamType

    /** Where the break starts on the content's timeline with the breaks before it played in. */
    abstract val stitchedStartTime: Long

    /** Where the break starts on the content's own timeline. */
    abstract val separateStartTime: Long

    /** Whether the viewer has watched the break in this session. */
    var isWatched: Boolean = false

    /** The sum of the ads' durations in milliseconds. */
    open val totalDuration: Long
        get() = ads.sumOf { it.duration }

    val isPreRoll: Boolean
        get() = positionWithinStream == AdPositionType.PreRoll

    /** A break as its ad service gave it. */
    open class Original(
        override val id: String,
        override val startTime: Long,
        override val positionWithinStream: AdPositionType,
        override val ads: List<AdData>,
        override val streamType: AdStreamType = AdStreamType.Separate,
        /** Its start on the other timeline than [streamType]'s (the same when not known). */
        otherStartTime: Long = startTime,
    ) : AdBreakData() {
        override val stitchedStartTime = if (streamType == AdStreamType.Stitched) startTime else otherStartTime
        override val separateStartTime = if (streamType == AdStreamType.Separate) startTime else otherStartTime
    }

    /** A break the stream's server inserted, moved from where it stood in the original stream ([originalStartTime]). */
    class SSAIModified(
        override val id: String,
        override val startTime: Long,
        override val positionWithinStream: AdPositionType,
        override val ads: List<AdData>,
        val originalStartTime: Long,
    ) : AdBreakData() {
        override val streamType = AdStreamType.Stitched
        override val stitchedStartTime = startTime
        override val separateStartTime = originalStartTime
    }
}

/** Whether the breaks' stitched start times are known (the first break's is stitched). */
fun hasStitchedStartTime(adBreaks: List<AdBreakData>): Boolean = adBreaks.firstOrNull()?.streamType == AdStreamType.Stitched

/**
 * The breaks on the stitched timeline: each starts after the breaks before it (in start order) have
 * played. A break already stitched stays as it is.
 */
fun Collection<AdBreakData>.toStitched(): List<AdBreakData> {
    var before = 0L
    return sortedBy { it.separateStartTime }.map { adBreak ->
        val stitched = if (adBreak.streamType == AdStreamType.Stitched || adBreak.separateStartTime == Long.MAX_VALUE) {
            adBreak
        } else {
            adBreak.copyOn(AdStreamType.Stitched, adBreak.separateStartTime + before, adBreak.separateStartTime)
        }
        before += adBreak.totalDuration
        stitched
    }
}

/** The breaks on the content's own timeline. */
fun Collection<AdBreakData>.toSeparate(): List<AdBreakData> = map { adBreak ->
    if (adBreak.streamType == AdStreamType.Separate) adBreak else adBreak.copyOn(AdStreamType.Separate, adBreak.separateStartTime, adBreak.stitchedStartTime)
}

/** The same break (its ads, the same objects, and whether watched) on [streamType]'s timeline. */
private fun AdBreakData.copyOn(streamType: AdStreamType, startTime: Long, otherStartTime: Long): AdBreakData =
    AdBreakData.Original(id, startTime, positionWithinStream, ads, streamType, otherStartTime).also { it.isWatched = isWatched }
