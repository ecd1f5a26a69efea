/*
 * Reads and writes a genre entry holding two string lists under the keys genre and subgenre. Both
 * are optional: fromJson leaves a list null when its key is absent or null and skips unknown keys,
 * and toJson writes both keys in order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class VodChannelScheduleItemDto_Data_GenreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VodChannelScheduleItemDto.Data.Genre>() {
    private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

    /**
     * One List<String> adapter serves both genre and subgenre; the list type is built with Types
     * so Moshi can pick a String element adapter.
     */
    private val genreAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "genre"
    )

    override fun fromJson(reader: JsonReader): VodChannelScheduleItemDto.Data.Genre = reader.run {
        beginObject()
        var genre: List<String>? = null
        var subgenre: List<String>? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> genre = genreAdapter.fromJson(this)
                // Index 1 matches "subgenre" in the options table; for {"subgenre":["x"]} genre
                // stays null and subgenre becomes ["x"].
                1 -> subgenre = genreAdapter.fromJson(this)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return VodChannelScheduleItemDto.Data.Genre(
            genre = genre,
            subgenre = subgenre,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VodChannelScheduleItemDto.Data.Genre?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genre")
        genreAdapter.toJson(writer, value_.genre)
        writer.name("subgenre")
        genreAdapter.toJson(writer, value_.subgenre)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("VodChannelScheduleItemDto.Data.Genre").append(')')
    }
}
