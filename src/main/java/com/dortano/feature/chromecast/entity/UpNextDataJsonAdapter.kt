/*
 * Converts between UpNextData and a JSON object with the keys "metadata" and "upNext", handing
 * each value to an adapter resolved once from the given Moshi in the constructor. fromJson matches
 * incoming keys by their position in a fixed options table, so the table order and the when
 * branches must agree, and toJson writes the two keys back in that same order.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpNextDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpNextData>() {
    /**
     * Index 0 is "metadata" and index 1 is "upNext"; reordering these strings changes which branch
     * in fromJson each key reaches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "metadata",
            "upNext",
        )

    private val nullableUpNextMetadataAdapter: JsonAdapter<UpNextMetadata?> =
        moshi.adapter(
            UpNextMetadata::class.java,
            emptySet(),
            "metadata",
        )

    private val nullableUpNextTimeDataAdapter: JsonAdapter<UpNextTimeData?> =
        moshi.adapter(
            UpNextTimeData::class.java,
            emptySet(),
            "upNext",
        )

    override fun toString(): String =
        buildString(
            capacity = 32,
        ) {
            append("GeneratedJsonAdapter(").append("UpNextData").append(')')
        }

    override fun fromJson(reader: JsonReader): UpNextData {
        reader.beginObject()

        var metadata: UpNextMetadata? = null
        var upNext: UpNextTimeData? = null

        // Keys may arrive in any order; a key absent from the input leaves its field null, and a
        // repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name such as "extra" unread and returns -1,
                    // so the name is skipped first and then its whole value, keeping the reader on
                    // the next member.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> metadata = nullableUpNextMetadataAdapter.fromJson(reader)

                1 -> upNext = nullableUpNextTimeDataAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return UpNextData(
            metadata = metadata,
            upNext = upNext,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpNextData?,
    ) {
        // A null UpNextData is rejected rather than written as JSON null; wrapping this adapter
        // with nullSafe() is what handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        nullableUpNextMetadataAdapter.toJson(
            writer,
            value_.metadata,
        )
        writer.name("upNext")
        nullableUpNextTimeDataAdapter.toJson(
            writer,
            value_.upNext,
        )
        writer.endObject()
    }
}
