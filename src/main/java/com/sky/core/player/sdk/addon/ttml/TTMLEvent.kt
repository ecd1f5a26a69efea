package com.sky.core.player.sdk.addon.ttml

/** An event found in a TTML document, with the begin and end times of the cue that carried it. */
open class TTMLEvent(
    open val startTime: String?,
    open val endTime: String?,
)
