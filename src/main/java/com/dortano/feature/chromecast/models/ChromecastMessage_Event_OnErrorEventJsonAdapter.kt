/*
 * Decodes and encodes OnErrorEvent as a JSON object with a required "payload" key holding
 * ErrorData, whose own format is left to the adapter Moshi supplies for that type. Keys other than
 * "payload" are dropped on reading, so they do not survive a read-then-write round trip.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.ErrorData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ChromecastMessage_Event_OnErrorEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChromecastMessage.Event.OnErrorEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter: JsonAdapter<ErrorData> =
        moshi.adapter(ErrorData::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(ChromecastMessage.Event.OnErrorEvent)"

    override fun fromJson(reader: JsonReader): ChromecastMessage.Event.OnErrorEvent {
        var payload: ErrorData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 only for the exact key "payload". A key that differs in
                // case, such as "Payload", gives -1 and is skipped, and if no exact key follows,
                // payload stays null and reading fails in missingProperty.
                0 -> payload = payloadAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "payload",
                    "payload",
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
        return ChromecastMessage.Event.OnErrorEvent(
            payload = payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChromecastMessage.Event.OnErrorEvent?) {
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
