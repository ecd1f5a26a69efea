/*
 * Builds an sle-end event from a raw TTML event body by wrapping it in braces and decoding it as
 * JSON with an event name and an integer offset. Only an event name equal to EVENT_ID yields a
 * result; other names, and bodies that fail to decode, give null, the latter after printing the
 * error.
 */
package com.sky.core.player.sdk.addon.ttml

import com.sky.core.player.addon.common.util.ResourcePool
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException

/**
 * sle-end TTML Event Extractor.
 */
class SleEndTTMLEventExtractor : TTMLEventExtractor<SleEndTTMLEvent> {
    override fun toTTMLEvent(startTime: String, endTime: String, event: String): SleEndTTMLEvent? {
        try {
            // For example, "event":"sle-end","offset":30 becomes {"event":"sle-end","offset":30}
            // and decodes to offset 30.
            val data = ResourcePool.jsonParser().decodeFromString(SleEndData.serializer(), "{$event}")
            if (data.event == EVENT_ID) {
                return SleEndTTMLEvent(startTime, endTime, data.offset)
            }
        } catch (e: SerializationException) {
            println("SleEndTTMLEventExtractor: failed to parse event: $event; ${e.message}")
        }

        return null
    }

    companion object {
        internal const val EVENT_ID = "sle-end"
    }

    @Serializable
    internal data class SleEndData(val event: String, val offset: Int)
}
