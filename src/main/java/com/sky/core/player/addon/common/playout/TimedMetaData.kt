package com.sky.core.player.addon.common.playout

/** Metadata carried in the stream at a point of its timeline, as attribute name to value. */
data class TimedMetaData(val attributes: Map<String, Any?>) {
    /** The attribute [name] when it is text, else null. */
    fun stringValue(name: String): String? = attributes[name] as? String
}
