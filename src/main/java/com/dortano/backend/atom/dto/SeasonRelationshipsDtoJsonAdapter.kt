/*
 * Reads and writes SeasonRelationshipsDto as a JSON object with a single optional items key. The
 * nested object is handed to the adapter Moshi returns for SeasonRelationshipsDto.Items. Unknown
 * keys are skipped, so extra relationship entries in the input are ignored rather than rejected.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeasonRelationshipsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeasonRelationshipsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<SeasonRelationshipsDto.Items?> =
        moshi.adapter(SeasonRelationshipsDto.Items::class.java, emptySet(), "items")

    /**
     * The capacity of 44 equals the length of "GeneratedJsonAdapter(SeasonRelationshipsDto)": 20 +
     * 1 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("SeasonRelationshipsDto").append(')')
    }

    /**
     * A missing items key and a null one both yield items = null. No property is required, so an
     * empty object {} decodes without error.
     */
    override fun fromJson(reader: JsonReader): SeasonRelationshipsDto {
        var items: SeasonRelationshipsDto.Items? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SeasonRelationshipsDto(
            items = items,
        )
    }

    /**
     * A null argument throws; callers that need null output should use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SeasonRelationshipsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
