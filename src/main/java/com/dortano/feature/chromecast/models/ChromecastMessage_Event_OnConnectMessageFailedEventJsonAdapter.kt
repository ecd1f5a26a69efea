/*
 * Maps the field-less OnConnectMessageFailedEvent to and from a JSON object: any object, empty or
 * not, reads as a new event, and writing produces {}.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChromecastMessage_Event_OnConnectMessageFailedEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChromecastMessage.Event.OnConnectMessageFailedEvent>() {
    /**
     * With no names listed, selectName returns -1 for every key, so the loop below only ever skips
     * entries.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String =
        "GeneratedJsonAdapter(ChromecastMessage.Event.OnConnectMessageFailedEvent)"

    override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnConnectMessageFailedEvent {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A new instance is built on each call; since the class is not a data class, the results
        // of two reads are not equal to each other.
        return ChromecastMessage.Event.OnConnectMessageFailedEvent()
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChromecastMessage.Event.OnConnectMessageFailedEvent?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.endObject()
    }
}
