/*
 * Reads and writes Text as a JSON object with the keys code, message and position. One String
 * adapter serves all three fields. fromJson fills a local per known key, skips unknown keys with
 * their values and returns the Text after the object ends, while toJson writes the keys in that
 * same order.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TextJsonAdapter(moshi: Moshi) : JsonAdapter<Text>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "position")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): Text {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        var position: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> position = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Text(
            code = code,
            message = message,
            position = position
        )
    }

    /**
     * Callers must wrap this adapter with nullSafe() when a Text may be null, since passing null
     * here stops serialization with a NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value: Text?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    /**
     * 26 = 21 for the prefix + 4 for Text + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Text").append(')')
    }
}
