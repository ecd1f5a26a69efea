/*
 * Reads and writes FlexFormErrorDto as a JSON object with a single "properties" key, passing its
 * value to the Properties adapter obtained from Moshi at construction. Because properties is
 * nullable, reading never fails for a missing key, and other keys are skipped.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FlexFormErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexFormErrorDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val propertiesAdapter: JsonAdapter<FlexFormErrorDto.Properties?> = moshi.adapter(FlexFormErrorDto.Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): FlexFormErrorDto {
        // Stays null when the key is absent, for example for {}.
        var properties: FlexFormErrorDto.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    properties = propertiesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Throwable part gets no message or cause; only properties comes from the JSON.
        return FlexFormErrorDto(
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexFormErrorDto?) {
        if (value_ == null) {
            // A null top-level value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FlexFormErrorDto").append(')')
    }
}
