/*
 * Reads and writes AreYouStillWatchingEvent as a JSON object holding a single "payload" key, whose
 * value goes through the Moshi adapter for AreYouStillWatchingData. fromJson scans every key,
 * keeps the payload, skips the rest, and builds the event only after the object is closed; toJson
 * writes the same one-key shape back.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.AreYouStillWatchingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ChromecastMessage_Event_AreYouStillWatchingEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChromecastMessage.Event.AreYouStillWatchingEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter: JsonAdapter<AreYouStillWatchingData> =
        moshi.adapter(AreYouStillWatchingData::class.java, emptySet(), "payload")

    override fun toString(): String =
        "GeneratedJsonAdapter(ChromecastMessage.Event.AreYouStillWatchingEvent)"

    override fun fromJson(reader: JsonReader): ChromecastMessage.Event.AreYouStillWatchingEvent {
        var payload: AreYouStillWatchingData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null payload throws here at once, before the loop ends; a later duplicate
                // "payload" key replaces an earlier one.
                0 -> payload = payloadAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "payload",
                    "payload",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array as a whole, so for
                    // {"payload":{...},"extra":[1,2]} the loop moves past the whole array and goes
                    // on to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChromecastMessage.Event.AreYouStillWatchingEvent(
            payload = payload ?: throw MoshiUtil.missingProperty(
                "payload",
                "payload",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChromecastMessage.Event.AreYouStillWatchingEvent?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
