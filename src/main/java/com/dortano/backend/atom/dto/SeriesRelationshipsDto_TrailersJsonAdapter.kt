/*
 * Reads and writes a SeriesRelationshipsDto.Trailers as a JSON object carrying a list of
 * ShortFormDto under "data". The constructor resolves the list adapter from Moshi once, and
 * fromJson and toJson both route the list through it. This class deals only with the wrapping
 * object and its one member name.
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
internal class SeriesRelationshipsDto_TrailersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesRelationshipsDto.Trailers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<ShortFormDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ShortFormDto::class.java), emptySet(), "data")

    public override fun fromJson(reader: JsonReader): SeriesRelationshipsDto.Trailers {
        var data: List<ShortFormDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too, not just the name, keeps nested arrays or objects
                    // under an unknown name from being misread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeriesRelationshipsDto.Trailers(
            data = data,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto.Trailers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 53 is the exact length: 21 for the prefix, 31 for the type name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto.Trailers").append(')')
    }
}
