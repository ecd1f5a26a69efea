/*
 * Serialises a SeriesRelationshipsDto.NextItems as a JSON object whose one recognised member,
 * "data", is a list of SeasonDto, and deserialises it back. A list adapter resolved from Moshi in
 * the constructor does the element work in both directions. This class handles only the enclosing
 * object and its single name.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
    "DEPRECATION",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "RedundantExplicitType",
    "LocalVariableName",
)
internal class SeriesRelationshipsDto_NextItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesRelationshipsDto.NextItems>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<SeasonDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SeasonDto::class.java), emptySet(), "data")

    public override fun fromJson(reader: JsonReader): SeriesRelationshipsDto.NextItems {
        var data: List<SeasonDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only indices 0 and -1 can come back because the options hold one name.
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeriesRelationshipsDto.NextItems(
            data = data,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto.NextItems?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Runs even when value_.data is null, and how that null appears in the output depends on
        // the list adapter and the writer.
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 54 = 21 for "GeneratedJsonAdapter(", 32 for the type name and 1 for ')'.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto.NextItems").append(')')
    }
}
