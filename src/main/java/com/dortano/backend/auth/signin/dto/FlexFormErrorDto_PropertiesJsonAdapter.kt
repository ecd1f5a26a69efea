/*
 * Reads and writes FlexFormErrorDto.Properties as a JSON object with "type" and "errors" keys,
 * each handled by an adapter obtained from Moshi at construction. Both fields are nullable, so
 * absent keys leave them null and reading never throws a missing-property error. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FlexFormErrorDto_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexFormErrorDto.Properties>() {
    /**
     * selectName returns 0 for "type" and 1 for "errors", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "errors")

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val errorsAdapter: JsonAdapter<FlexFormErrorDto.Properties.Errors?> = moshi.adapter(FlexFormErrorDto.Properties.Errors::class.java, emptySet(), "errors")

    override fun fromJson(reader: JsonReader): FlexFormErrorDto.Properties {
        var type: String? = null
        var errors: FlexFormErrorDto.Properties.Errors? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type = typeAdapter.fromJson(reader)
                1 ->
                    errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"x","extra":[1]} yields type "x" and errors null, after skipValue has
        // consumed the whole array.
        return FlexFormErrorDto.Properties(
            type = type,
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexFormErrorDto.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in fixed order even when their values are null.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FlexFormErrorDto.Properties").append(')')
    }
}
