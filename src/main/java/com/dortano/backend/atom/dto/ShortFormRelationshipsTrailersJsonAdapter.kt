/*
 * Reads and writes ShortFormRelationshipsTrailers as a JSON object with one key, "data", which
 * holds a list of ShortFormDto. Each element is read by the adapter the Moshi instance supplies
 * for ShortFormDto. Because ShortFormDto has its own relationships with trailers, the data can
 * nest as deep as the JSON goes.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for moshi, for json codegen
 */
internal class ShortFormRelationshipsTrailersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortFormRelationshipsTrailers>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The element type is ShortFormDto, so each entry in the list is read and written by the
     * adapter Moshi holds for ShortFormDto.
     */
    private val dataAdapter: JsonAdapter<List<ShortFormDto>?> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java,
                ShortFormDto::class.java
            ),
            emptySet(),
            "data"
        )

    /**
     * A missing or null "data" leaves the list null, and unknown keys are skipped with their
     * values.
     */
    override fun fromJson(reader: JsonReader): ShortFormRelationshipsTrailers {
        reader.beginObject()
        var data: List<ShortFormDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = this.dataAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ShortFormRelationshipsTrailers(
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShortFormRelationshipsTrailers?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The "data" key is always written, even when the list is null.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ShortFormRelationshipsTrailers)".substring(startIndex = 0)
}
