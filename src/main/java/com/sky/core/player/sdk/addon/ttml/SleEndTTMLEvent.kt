package com.sky.core.player.sdk.addon.ttml

/** The end of a single live event, announced in a TTML cue with its [offset]. */
class SleEndTTMLEvent(
    override val startTime: String?,
    override val endTime: String?,
    val offset: Int,
) : TTMLEvent(startTime, endTime)
