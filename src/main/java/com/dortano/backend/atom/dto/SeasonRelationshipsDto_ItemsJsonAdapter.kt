/*
 * Reads and writes SeasonRelationshipsDto.Items, an object whose only recognized key, data, holds
 * an array of EpisodeDto. Each array element is decoded by the list adapter Moshi builds, which in
 * turn uses the EpisodeDto adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SeasonRelationshipsDto_ItemsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeasonRelationshipsDto.Items>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType keeps the element type of List<EpisodeDto>, which a bare
     * List::class.java literal would lose, so that Moshi can choose an element adapter.
     */
    private val dataAdapter: JsonAdapter<List<EpisodeDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        EpisodeDto::class.java), emptySet(), "data")

    /**
     * The capacity of 50 equals the length of
     * "GeneratedJsonAdapter(SeasonRelationshipsDto.Items)": 20 + 1 + 28 + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter").append('(').append("SeasonRelationshipsDto.Items").append(')')
    }

    /**
     * data stays null when the key is absent or null, while an empty array gives an empty list.
     */
    override fun fromJson(reader: JsonReader): SeasonRelationshipsDto.Items {
        var data: List<EpisodeDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SeasonRelationshipsDto.Items(
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeasonRelationshipsDto.Items?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
