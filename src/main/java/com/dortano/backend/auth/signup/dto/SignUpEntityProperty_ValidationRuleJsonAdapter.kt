/*
 * Converts one validation rule to and from JSON: "value" may hold any JSON type and goes through
 * Moshi's adapter for Any, while "code" and "message" are strings.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] of [SignUpEntityProperty.ValidationRule].
 */
class SignUpEntityProperty_ValidationRuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpEntityProperty.ValidationRule>() {

    /**
     * Capacity 57 is the 21-character prefix, the 35-character name and one parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("SignUpEntityProperty.ValidationRule").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "code",
        "message",
    )

    /**
     * Moshi's Any adapter reads JSON into maps, lists, strings, doubles, booleans or null, so a
     * rule value such as 8 comes back as 8.0.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter<Any>(
        Any::class.java,
        emptySet(),
        "value",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    override fun fromJson(reader: JsonReader): SignUpEntityProperty.ValidationRule {
        var value: Any? = null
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

                // An absent "value" and an explicit null both leave value null, so the two cases
                // cannot be told apart after reading.
                0 -> value = anyAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SignUpEntityProperty.ValidationRule(
            value = value,
            code = code,
            message = message
        )
    }

    /**
     * A null value argument throws; otherwise all three names are written in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value: SignUpEntityProperty.ValidationRule?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("value")
        // The Any adapter chooses its output by the runtime class of value, so whatever type
        // fromJson produced is written back in kind.
        anyAdapter.toJson(writer, value.value)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
