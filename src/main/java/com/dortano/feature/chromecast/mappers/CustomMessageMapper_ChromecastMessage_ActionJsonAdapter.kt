/*
 * Reads and writes the inner Action object with the keys "type" and "payload", both optional. type
 * goes through Moshi's String adapter and payload through its adapter for Any, which accepts any
 * JSON value. Unlike the outer adapter, a missing or null key is not an error. The matching local
 * stays null and the Action is built with it.
 */
package com.dortano.feature.chromecast.mappers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CustomMessageMapper_ChromecastMessage_ActionJsonAdapter(moshi: Moshi) : JsonAdapter<CustomMessageMapper.ChromecastMessage.Action>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Moshi's standard Any adapter reads objects as maps, arrays as lists and numbers as Double.
     * When writing, it picks an adapter from the runtime class of the value.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
            "payload")

    override fun fromJson(reader: JsonReader): CustomMessageMapper.ChromecastMessage.Action {
        var type: String? = null
        var payload: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so {"type":null} and an omitted type both yield type =
                // null. If a key repeats, its last value wins.
                0 -> type = stringAdapter.fromJson(reader)
                1 -> payload = objectAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are dropped, so extra fields never reach the
                    // Action.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomMessageMapper.ChromecastMessage.Action(
                type = type,
                payload = payload
                )
    }

    override fun toJson(writer: JsonWriter, value_: CustomMessageMapper.ChromecastMessage.Action?) {
        // Null input is rejected here, so callers needing null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("payload")
        objectAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    public override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(").append("CustomMessageMapper.ChromecastMessage.Action").append(')')
    }
}
