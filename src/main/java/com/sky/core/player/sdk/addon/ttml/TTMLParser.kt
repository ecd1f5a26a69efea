package com.sky.core.player.sdk.addon.ttml

/** Reads the events carried in TTML timed text metadata. */
interface TTMLParser {
    /** Whether the text is a TTML document with timed cues (body, div, p and span with begin and end). */
    fun isValid(timedTextMetaData: String): Boolean

    /** The events of the document's cues, in order; empty if the text is not such a document. */
    fun parse(timedTextMetaData: String): List<TTMLEvent>

    /** A TTML time ("hh:mm:ss.fff" or an offset such as "1500ms") in milliseconds; 0 if unreadable. */
    fun parseTime(text: String?): Long
}
