/*
 * Turns a SeriesRelationshipsDto.Items into a JSON object with a single "data" member holding a
 * list of SeasonDto, and parses such an object back. Parsing keeps the last "data" value seen and
 * ignores other names. Writing always emits the "data" name and passes the list, even a null one,
 * to the shared list adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SeriesRelationshipsDto_ItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesRelationshipsDto.Items>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<SeasonDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SeasonDto::class.java), emptySet(), "data")

    public override fun fromJson(reader: JsonReader): SeriesRelationshipsDto.Items {
        var data: List<SeasonDto>? = null
        // The reader must be positioned at an object start, and the loop then runs until that
        // object's members are used up.
        reader.beginObject()
        while (reader.hasNext()) {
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
        return SeriesRelationshipsDto.Items(
            data = data,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto.Items?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 50 is the exact result length: 21 prefix characters, 28 for the type name and one closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto.Items").append(')')
    }
}
