/*
 * Serialises ImmersiveIdleEvent to and from {"payload": ...}, with the inner value encoded by the
 * adapter Moshi returns for ImmersiveIdleData when this adapter is built. Unknown keys are skipped
 * on reading, and the payload must be present and non-null or reading throws.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.ImmersiveIdleData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ChromecastMessage_Event_ImmersiveIdleEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChromecastMessage.Event.ImmersiveIdleEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    /**
     * Looked up once per adapter instance and reused for every message, so Moshi must be able to
     * supply an ImmersiveIdleData adapter when this one is built.
     */
    private val payloadAdapter: JsonAdapter<ImmersiveIdleData> =
        moshi.adapter(ImmersiveIdleData::class.java, emptySet(), "payload")

    override fun toString(): String =
        "GeneratedJsonAdapter(ChromecastMessage.Event.ImmersiveIdleEvent)"

    override fun fromJson(reader: JsonReader): ChromecastMessage.Event.ImmersiveIdleEvent {
        var payload: ImmersiveIdleData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
        // The closing brace is consumed before the payload check, so a body of {} gets through the
        // loop and then fails in missingProperty.
        reader.endObject()
        return ChromecastMessage.Event.ImmersiveIdleEvent(
            payload = payload ?: throw MoshiUtil.missingProperty(
                "payload",
                "payload",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChromecastMessage.Event.ImmersiveIdleEvent?) {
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
