/*
 * Reads and writes GenreDataItemDto JSON for Moshi, handing each nested object to one Genre
 * adapter taken from the Moshi instance. fromJson scans the object's keys and keeps the last value
 * seen for each key. It rejects both an explicit null and an absent key, so every result carries
 * two Genre objects.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [com.squareup.moshi.JsonAdapter] for [GenreDataItemDto].
 */
public class GenreDataItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreDataItemDto>() {
    /**
     * selectName maps "genre" to 0 and "subgenre" to 1, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

    private val genreAdapter: JsonAdapter<Genre> = moshi.adapter(Genre::class.java, emptySet(),
        "genre")

    override fun fromJson(reader: JsonReader): GenreDataItemDto {
        var genre: Genre? = null
        var subgenre: Genre? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a missing key fails only after
                // endObject below.
                0 -> genre = genreAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("genre",
                    "genre", reader)
                1 -> subgenre = genreAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subgenre",
                    "subgenre", reader)
                -1 -> {
                    // On -1 the name has not been consumed, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenreDataItemDto(
            genre = genre ?: throw MoshiUtil.missingProperty("genre", "genre", reader),
            subgenre = subgenre ?: throw MoshiUtil.missingProperty("subgenre", "subgenre", reader)
        )
    }

    /**
     * A null value is refused; callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GenreDataItemDto?) {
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

    /**
     * The capacity of 38 is exact: 21 characters for the prefix, 16 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("GenreDataItemDto").append(')')
        }
}
