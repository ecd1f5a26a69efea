/*
 * Reads and writes FlexFormDto.Properties as a JSON object holding one string under "targetApi".
 * The string is handled by an adapter obtained from Moshi at construction. Reading accepts keys in
 * any order and skips every other key. The result requires "targetApi" to be present and non-null.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FlexFormDto_PropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexFormDto.Properties>() {
    /**
     * selectName returns 0 for "targetApi"; any other name gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetApi")

    private val targetApiAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "targetApi")

    override fun fromJson(reader: JsonReader): FlexFormDto.Properties {
        var targetApi: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    targetApi = targetApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetApi", "targetApi", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"x":1} ends the loop with targetApi still null, so missingProperty throws.
        // {"targetApi":null} has already thrown unexpectedNull above.
        return FlexFormDto.Properties(
            targetApi = targetApi ?: throw Util.missingProperty("targetApi", "targetApi", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexFormDto.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetApi")
        targetApiAdapter.toJson(writer, value_.targetApi)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FlexFormDto.Properties").append(')')
    }
}
