package com.sky.core.player.sdk.addon.ttml

/** Takes every cue's text as it is, as a [RawTTMLEvent]. */
class RawTTMLEventExtractor : TTMLEventExtractor<RawTTMLEvent> {
    override fun toTTMLEvent(startTime: String, endTime: String, event: String): RawTTMLEvent =
        RawTTMLEvent(startTime, endTime, event)
}
