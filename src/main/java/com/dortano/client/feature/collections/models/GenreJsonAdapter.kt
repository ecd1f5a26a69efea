/*
 * Moshi adapter that converts a JSON object with "id" and "title" strings to Genre and back.
 * fromJson reads the object once and matches each key against a fixed option list. toJson writes
 * both keys in a fixed order. One string adapter serves both fields.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GenreJsonAdapter(moshi: Moshi): JsonAdapter<Genre>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("id", "title"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String {
        // The capacity 27 is the exact length of the result: 21 characters for the prefix, 5 for
        // the name and 1 for the bracket.
        return buildString (27) {
            append("GeneratedJsonAdapter(").append("Genre").append(')')
        }
    }

    /**
     * A key that never appears leaves its field null. A repeated key overwrites the earlier value,
     * so the last one wins.
     */
    override fun fromJson(reader: JsonReader): Genre {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) // id
                1 -> title = stringAdapter.fromJson(reader) // title
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Genre(
            id = id,
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Genre?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
