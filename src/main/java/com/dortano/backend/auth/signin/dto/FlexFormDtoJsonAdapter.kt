/*
 * Reads and writes FlexFormDto as a JSON object with keys "class" and "properties". Each value is
 * passed to an adapter obtained from the Moshi instance at construction. fromJson accepts names in
 * any order, keeps the last value seen for each key and skips unknown keys. It fails if "class" is
 * absent or null. toJson always writes both keys.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FlexFormDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexFormDto>() {
    /**
     * Position in this list is the index selectName returns, so 0 means "class" and 1 means
     * "properties". Reordering the list would swap the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("class", "properties")

    private val flexFormClassAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "flexFormClass")

    private val propertiesAdapter: JsonAdapter<FlexFormDto.Properties?> = moshi.adapter(FlexFormDto.Properties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): FlexFormDto {
        var flexFormClass: List<String>? = null
        var properties: FlexFormDto.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "class" throws here rather than being stored, because the
                // property is non-nullable.
                0 ->
                    flexFormClass = flexFormClassAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flexFormClass", "class", reader)
                1 ->
                    properties = propertiesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "class" throws here, while a missing "properties" stays null.
        return FlexFormDto(
            flexFormClass = flexFormClass ?: throw Util.missingProperty("flexFormClass", "class", reader),
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexFormDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class")
        flexFormClassAdapter.toJson(writer, value_.flexFormClass)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FlexFormDto").append(')')
    }
}
