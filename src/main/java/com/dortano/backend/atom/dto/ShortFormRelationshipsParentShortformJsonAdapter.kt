/*
 * Reads and writes ShortFormRelationshipsParentShortform as a JSON object with one key, "data".
 * The list is read and written through a List<Typed> adapter taken from the Moshi instance. How
 * each element becomes a Typed therefore depends on what that instance has registered for Typed.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dortano.backend.atom.dto.Typed

/**
 * JsonAdapter for moshi, for json codegen
 */
class ShortFormRelationshipsParentShortformJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortFormRelationshipsParentShortform>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType builds the List<Typed> type so Moshi picks a list adapter for
     * Typed elements rather than one for a raw List.
     */
    private val dataAdapter: JsonAdapter<List<Typed>?> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java,
                Typed::class.java
            ),
            emptySet(),
            "data"
        )

    /**
     * A missing or null "data" leaves the list null, and any other key is skipped along with its
     * value.
     */
    override fun fromJson(reader: JsonReader): ShortFormRelationshipsParentShortform {
        reader.beginObject()
        var data: List<Typed>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ShortFormRelationshipsParentShortform(
            data = data
        )
    }

    /**
     * The "data" key is always written, even when the list is null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ShortFormRelationshipsParentShortform?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        this.dataAdapter
            .toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ShortFormRelationshipsParentShortform)".substring(startIndex = 0)
}
