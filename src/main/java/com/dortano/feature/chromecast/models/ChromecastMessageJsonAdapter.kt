/*
 * Converts ChromecastMessage to and from a JSON object whose only recognised key is "event",
 * handing the nested value to whatever adapter the Moshi instance returns for Event. Reading needs
 * that key to be present and non-null, and writing emits only that one key.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ChromecastMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChromecastMessage>() {
    /**
     * selectName returns index 0 when the current key is "event"; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val eventAdapter: JsonAdapter<ChromecastMessage.Event> =
        moshi.adapter(ChromecastMessage.Event::class.java, emptySet(), "event")

    override fun toString(): String = "GeneratedJsonAdapter(ChromecastMessage)"

    override fun fromJson(reader: JsonReader): ChromecastMessage {
        var event: ChromecastMessage.Event? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "event" appears more than once, the last value wins, because each match
                // overwrites the local.
                0 -> event = eventAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "event",
                    "event",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "event" key, such as {}, reaches here with event still null and fails
        // in missingProperty.
        return ChromecastMessage(
            event = event ?: throw MoshiUtil.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChromecastMessage?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.endObject()
    }
}
