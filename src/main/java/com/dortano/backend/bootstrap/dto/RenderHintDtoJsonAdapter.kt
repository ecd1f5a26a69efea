/*
 * Reads and writes RenderHintDto as a JSON object with a single groupTemplate key. Moshi's String
 * adapter handles the value. fromJson collects the value into a local and then builds the DTO, and
 * toJson writes the same key back.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenderHintDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RenderHintDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groupTemplate")

    /**
     * "groupTemplate" is the property name Moshi uses when it reports a bad value; it does not
     * pick the key that is read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "groupTemplate")

    override fun fromJson(reader: JsonReader): RenderHintDto {
        var groupTemplate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for groupTemplate and -1 for any other key. A missing key
            // leaves the field null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> groupTemplate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is not consumed by selectName, so the name and then its
                    // value must be skipped for the loop to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RenderHintDto(
            groupTemplate = groupTemplate
        )
    }

    override fun toJson(writer: JsonWriter, value: RenderHintDto?) {
        if (value == null) {
            // Only a non-null DTO can be written; callers needing JSON null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("groupTemplate")
        nullableStringAdapter.toJson(writer, value.groupTemplate)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RenderHintDto").append(')')
    }
}
