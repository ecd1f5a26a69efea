/*
 * Reads and writes SignUpErrorDto.Properties as a JSON object with keys type and errors, handing
 * the type string to Moshi's String adapter and the errors object to the Errors adapter. It is
 * reached from the SignUpErrorDto adapter's properties key, and its fromJson must leave the reader
 * just past this object's closing brace so that adapter can go on to the next key.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SignUpErrorDto_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpErrorDto.Properties>() {
    /**
     * Index 0 is type and 1 is errors, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "errors")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val errorsAdapter: JsonAdapter<SignUpErrorDto.Properties.Errors?> =
            moshi.adapter(SignUpErrorDto.Properties.Errors::class.java, emptySet(), "errors")

    /**
     * Capacity 47 equals 21 prefix characters plus 25 for the class name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SignUpErrorDto.Properties").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpErrorDto.Properties {
        reader.beginObject()
        var type: String? = null
        var errors: SignUpErrorDto.Properties.Errors? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                }
                1 -> {
                    errors = errorsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpErrorDto.Properties(
                type = type,
                errors = errors
        )
    }

    /**
     * Both keys are always written; whether a null value shows up in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, `value`: SignUpErrorDto.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
