/*
 * Reads and writes AlternativeDateDto as a JSON object with the keys dateType, type and value.
 * fromJson walks the object once, matches each key against a prebuilt options list and routes its
 * value through one shared nullable string adapter, skipping unknown keys. Every field may be
 * absent or null, so no key is required. toJson writes all three keys in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AlternativeDateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeDateDto>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is dateType, 1 is type and 2 is
     * value.
     */
    private val options = JsonReader.Options.of(
        "dateType",
        "type",
        "value",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "dateType",
    )

    override fun toString(): String = "GeneratedJsonAdapter(AlternativeDateDto)".length.let {
        buildString(it) {
            append("GeneratedJsonAdapter(").append("AlternativeDateDto").append(')')
            Unit
        }
    }

    override fun fromJson(reader: JsonReader): AlternativeDateDto {
        var dateType: String? = null
        var type: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a repeated key the last value wins, since each branch just overwrites its local.
            when (reader.selectName(options)) {
                0 -> dateType = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlternativeDateDto(
            dateType = dateType,
            type = type,
            value = value,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlternativeDateDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateType")
        stringAdapter.toJson(writer, value_.dateType)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
