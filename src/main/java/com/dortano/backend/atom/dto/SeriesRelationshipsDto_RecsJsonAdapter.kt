/*
 * Converts a SeriesRelationshipsDto.Recs to and from a JSON object holding a RecDto list under
 * "data". Reading loops over the object's names, hands "data" to a list adapter supplied by Moshi
 * and skips the rest, then builds Recs from whatever was read. Writing uses the same list adapter
 * for the one member.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.dortano.backend.atom.dto.RecDto

@Suppress(
    "DEPRECATION",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "RedundantExplicitType",
    "LocalVariableName",
)
internal class SeriesRelationshipsDto_RecsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesRelationshipsDto.Recs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<RecDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RecDto::class.java), emptySet(), "data")

    public override fun fromJson(reader: JsonReader): SeriesRelationshipsDto.Recs {
        var data: List<RecDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each occurrence of "data" replaces data, so with duplicates the last list
                    // wins, and with none Recs receives null.
                    data = dataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here leaves the reader at the token after it, ready for the caller.
        reader.endObject()
        return SeriesRelationshipsDto.Recs(
                data = data,
            )
    }

    public override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto.Recs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 49 covers 21 prefix characters, 27 for "SeriesRelationshipsDto.Recs" and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto.Recs").append(')')
    }
}
