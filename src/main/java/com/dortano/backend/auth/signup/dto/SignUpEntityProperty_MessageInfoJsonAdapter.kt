/*
 * Converts a code-and-message pair to and from JSON: fromJson fills two nullable strings from the
 * keys "code" and "message", and toJson writes them back under the same names.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] of [SignUpEntityProperty.MessageInfo].
 */
class SignUpEntityProperty_MessageInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpEntityProperty.MessageInfo>() {
    /**
     * Capacity 54 is the 21-character prefix, the 32-character name and the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SignUpEntityProperty.MessageInfo").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * Keys may come in any order. A missing key leaves its field null, a repeated one keeps its
     * last value, and unknown keys are skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): SignUpEntityProperty.MessageInfo {
        var code: String? = null
        var message: String? = null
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
            }
        }
        reader.endObject()
        return SignUpEntityProperty.MessageInfo(
            code = code,
            message = message
        )
    }

    /**
     * Both names are always written in this order; a null value argument throws rather than
     * emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SignUpEntityProperty.MessageInfo?) {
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
        writer.endObject()
    }
}
