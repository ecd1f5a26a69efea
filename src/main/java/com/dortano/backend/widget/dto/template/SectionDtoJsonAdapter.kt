/*
 * Converts SectionDto to and from a JSON object whose only recognised key is "rows", handing the
 * list itself to a Moshi adapter for List<RowDto>.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionDto>() {
    /**
     * selectName returns 0 for "rows" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rows")
    private val rowsAdapter: JsonAdapter<List<RowDto>?> =
        moshi.adapter<List<RowDto>?>(
            Types.newParameterizedType(
                List::class.java,
                RowDto::class.java,
            ),
            emptySet(),
            "rows",
        )

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("SectionDto").append(')')
        }
    }

    /**
     * An absent "rows" key leaves rows null, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): SectionDto {
        var rows: List<RowDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rows = rowsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionDto(
            rows = rows,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SectionDto?) {
        // Only a non-null SectionDto can be written; the "rows" key is written every time, and
        // rowsAdapter handles whether the value is null or a list.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rows")
        rowsAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }
}
