/*
 * Converts a text entry with code, message and position strings to and from JSON, using one String
 * adapter for all three keys in both directions.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] of [SignUpEntityProperty.Text].
 */
class SignUpEntityProperty_TextJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpEntityProperty.Text>() {
    /**
     * Capacity 47 is the 21-character prefix, the 25-character name and one parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SignUpEntityProperty.Text").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message",
        "position"
    )

    /**
     * Shared by all three keys, though it is requested under the name "code".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * Keys may arrive in any order. A missing key leaves its field null, a repeated key keeps its
     * last value, and unknown keys are skipped with their values.
     */
    override fun fromJson(reader: JsonReader): SignUpEntityProperty.Text {
        var code: String? = null
        var message: String? = null
        var position: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> position = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SignUpEntityProperty.Text(
            code = code,
            message = message,
            position = position
        )
    }

    /**
     * Always writes code, message and position in that order. A null value argument throws, so
     * callers that need JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SignUpEntityProperty.Text?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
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
}
