/*
 * Reads and writes MessageInfo as a JSON object with the keys code and message, and one String
 * adapter handles both. fromJson accepts the keys in any order, skips unknown keys and leaves a
 * missing key as null. toJson always emits both keys in a fixed order and rejects a null value
 * itself.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MessageInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): MessageInfo {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for code, 1 for message), or -1 for
            // any other key.
            when (reader.selectName(options)) {
                0 ->
                    code = stringAdapter.fromJson(reader)
                1 ->
                    message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessageInfo(
            code = code,
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageInfo?) {
        // Null is rejected here, so callers that may hold null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageInfo)"
}
