/*
 * Maps a SeriesRelationshipsDto.FreeEpisodes to and from a JSON object whose only handled member,
 * "data", is a list of EpisodeDto. An adapter that Moshi supplies once, when this adapter is
 * built, reads and writes the list itself. Unknown members are discarded on read.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
    "DEPRECATION",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "RedundantExplicitType",
    "LocalVariableName",
)
internal class SeriesRelationshipsDto_FreeEpisodesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesRelationshipsDto.FreeEpisodes>() {
    /**
     * selectName returns 0 for "data", the sole option, and -1 for anything else, matching the two
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<EpisodeDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            EpisodeDto::class.java), emptySet(), "data")

    public override fun fromJson(reader: JsonReader): SeriesRelationshipsDto.FreeEpisodes {
        var data: List<EpisodeDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing reader continues from the token after this
        // object.
        reader.endObject()
        return SeriesRelationshipsDto.FreeEpisodes(
            data = data,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto.FreeEpisodes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 57 equals 21 + 35 + 1 characters for the prefix, the type name and the parenthesis.
     */
    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto.FreeEpisodes").append(')')
    }
}
