/*
 * Moshi adapter that maps a JSON object with "genre" and "subgenre" arrays onto GenreList and
 * back. Both fields share one list adapter built for List<Genre>. Each element is decoded by
 * whatever adapter the supplied Moshi gives for Genre.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GenreListJsonAdapter(moshi: Moshi): JsonAdapter<GenreList>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("genre",
            "subgenre"))

    /**
     * Types.newParameterizedType keeps the Genre element type, which a plain List class would lose
     * to erasure.
     */
    private val listAdapter: JsonAdapter<List<Genre>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Genre::class.java), emptySet(),
            "genre")

    override fun toString(): String {
        return buildString (31) {
            append("GeneratedJsonAdapter(").append("GenreList").append(')')
        }
    }

    /**
     * Either key may be absent, which leaves that list null. Unknown keys are skipped whole, so
     * the loop stays aligned on the next name.
     */
    override fun fromJson(reader: JsonReader): GenreList {
        var genre: List<Genre>? = null
        var subgenre: List<Genre>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> genre = listAdapter.fromJson(reader) // genre
                1 -> subgenre = listAdapter.fromJson(reader) // subgenre
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenreList(
            genre = genre,
            subgenre = subgenre,
        )
    }

    /**
     * Both names are written in declaration order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: GenreList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genre")
        listAdapter.toJson(writer, value_.genre)
        writer.name("subgenre")
        listAdapter.toJson(writer, value_.subgenre)
        writer.endObject()
    }
}
