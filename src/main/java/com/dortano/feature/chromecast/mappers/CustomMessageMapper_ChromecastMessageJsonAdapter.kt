/*
 * Reads and writes CustomMessageMapper.ChromecastMessage as a JSON object with one required
 * "action" key. The nested value goes to the Action adapter, which Moshi resolves when this
 * adapter is constructed. fromJson scans the object and skips unknown keys. It builds the message
 * only after endObject succeeds. toJson writes the single key and hands the value to the same
 * delegate.
 */
package com.dortano.feature.chromecast.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CustomMessageMapper_ChromecastMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CustomMessageMapper.ChromecastMessage>() {
    /**
     * There is only one entry, so selectName returns 0 for "action" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val actionAdapter: JsonAdapter<CustomMessageMapper.ChromecastMessage.Action> =
    moshi.adapter(CustomMessageMapper.ChromecastMessage.Action::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): CustomMessageMapper.ChromecastMessage {
        var action: CustomMessageMapper.ChromecastMessage.Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "action": null fails immediately with unexpectedNull, a separate
                    // error from the missingProperty thrown when the key is absent.
                    action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                            "action", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and value are skipped together so the reader is positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomMessageMapper.ChromecastMessage(
                action = action ?: throw Util.missingProperty("action", "action", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: CustomMessageMapper.ChromecastMessage?) {
        // Null input is rejected; only an adapter wrapped with nullSafe() can write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    public override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("CustomMessageMapper.ChromecastMessage").append(')')
    }
}
