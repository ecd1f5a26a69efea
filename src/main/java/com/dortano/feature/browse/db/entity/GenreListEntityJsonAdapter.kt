/*
 * Reads and writes GenreListEntity as a JSON object with a "genre" array and a "subgenre" array.
 * Both arrays go through one shared list adapter because they hold the same element type. Unknown
 * keys are skipped on read, and both keys are always written.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GenreListEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreListEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

    /**
     * Shared by both keys. The type is built as List<GenreEntity> so Moshi can supply an element
     * adapter for GenreEntity.
     */
    private val genreListAdapter: JsonAdapter<List<GenreListEntity.GenreEntity>?> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                GenreListEntity.GenreEntity::class.java
            ), emptySet(), "genre")

    override fun fromJson(reader: JsonReader): GenreListEntity {
        reader.beginObject()
        var genre: List<GenreListEntity.GenreEntity>? = null
        var subgenre: List<GenreListEntity.GenreEntity>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> genre = genreListAdapter.fromJson(reader)
                // Reusing the same delegate for subgenre works because its element type is
                // identical to genre's.
                1 -> subgenre = genreListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the loop positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // Keys that never appeared leave their list null, which is different from an empty list.
        reader.endObject()
        return GenreListEntity(
            genre = genre,
            subgenre = subgenre
        )
    }

    override fun toJson(writer: JsonWriter, value: GenreListEntity?) {
        // A null top-level value throws, while null lists inside a present object are passed to
        // the delegate.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genre")
        genreListAdapter.toJson(writer, value.genre)
        writer.name("subgenre")
        genreListAdapter.toJson(writer, value.subgenre)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 for "GeneratedJsonAdapter(" plus 15 for "GenreListEntity" plus 1 for ")" gives the
        // capacity of 37.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("GenreListEntity")
            append(')')
        }
    }
}
