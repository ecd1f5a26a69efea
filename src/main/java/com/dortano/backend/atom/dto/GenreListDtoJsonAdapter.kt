/*
 * Maps GenreListDto to and from JSON through one Moshi adapter for List<String>, reused for both
 * keys. Reading accepts missing or null lists and ignores unknown keys. When a key repeats, the
 * later list replaces the earlier one.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [com.squareup.moshi.JsonAdapter] for [GenreListDto].
 */
public class GenreListDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

    /**
     * Types.newParameterizedType keeps the String element type, which List::class.java alone would
     * lose to erasure.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "genre")

    override fun fromJson(reader: JsonReader): GenreListDto {
        var genre: List<String>? = null
        var subgenre: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null yields a null list rather than an empty one.
                0 -> genre = nullableListOfStringAdapter.fromJson(reader)
                1 ->
                    subgenre = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenreListDto(
            genre = genre,
            subgenre = subgenre
        )
    }

    /**
     * A null value is refused; wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: GenreListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genre")
        nullableListOfStringAdapter.toJson(writer, value_.genre)
        writer.name("subgenre")
        nullableListOfStringAdapter.toJson(writer, value_.subgenre)
        writer.endObject()
    }

    /**
     * 34 is exact: 21 for the prefix, 12 for GenreListDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("GenreListDto").append(')')
        }
}
