/*
 * Converts ActionsDto to and from a JSON object with expand and refresh keys. One String adapter
 * serves both values. fromJson gathers the values in locals until the object ends and then builds
 * the DTO, while toJson writes both keys in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActionsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActionsDto>() {
    /**
     * The position of each name here is the index selectName returns, so reordering these names
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expand", "refresh")

    /**
     * This adapter is requested under the name "expand" but also reads and writes refresh, since
     * both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "expand")

    override fun fromJson(reader: JsonReader): ActionsDto {
        var expand: String? = null
        var refresh: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. Absent keys stay null, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> expand = nullableStringAdapter.fromJson(reader)
                1 -> refresh = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionsDto(
            expand = expand,
            refresh = refresh
        )
    }

    override fun toJson(writer: JsonWriter, value: ActionsDto?) {
        if (value == null) {
            // A null DTO is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expand")
        nullableStringAdapter.toJson(writer, value.expand)
        writer.name("refresh")
        nullableStringAdapter.toJson(writer, value.refresh)
        writer.endObject()
    }

    /**
     * 32 is the exact length: 21 for the prefix, 10 for "ActionsDto" and 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ActionsDto").append(')')
    }
}
