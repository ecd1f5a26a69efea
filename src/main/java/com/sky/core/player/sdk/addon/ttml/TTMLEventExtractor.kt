package com.sky.core.player.sdk.addon.ttml

/** Recognises one kind of event in the text of a TTML cue. */
interface TTMLEventExtractor<T : TTMLEvent> {
    /** The event the cue's [event] text holds, or null if it is not of this kind. */
    fun toTTMLEvent(startTime: String, endTime: String, event: String): T?
}
