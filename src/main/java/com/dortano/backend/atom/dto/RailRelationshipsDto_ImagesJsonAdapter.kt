/*
 * Reads and writes RailRelationshipsDto.Images, an object whose data key holds an optional list of
 * CmsImageMasterDto. The list adapter is taken from Moshi once. The data key may be absent or
 * null, and in both cases the result carries null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class RailRelationshipsDto_ImagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RailRelationshipsDto.Images>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<CmsImageMasterDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CmsImageMasterDto::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): RailRelationshipsDto.Images {
        var data_: List<CmsImageMasterDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null for data is stored as null, the same
                // as an absent key.
                0 -> data_ =
                    dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RailRelationshipsDto.Images(
            data = data_,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RailRelationshipsDto.Images?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The data key is always written, and a null list is handed to the list adapter as null.
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            // The capacity 49 is 21 for GeneratedJsonAdapter(, 27 for RailRelationshipsDto.Images
            // and 1 for the bracket.
            append("GeneratedJsonAdapter(").append("RailRelationshipsDto.Images").append(')')
        }
}
