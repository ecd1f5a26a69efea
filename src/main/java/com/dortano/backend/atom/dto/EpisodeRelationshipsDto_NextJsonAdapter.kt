/*
 * Reads and writes the next wrapper of EpisodeRelationshipsDto, whose data key holds a list of
 * EpisodeDto. Each element goes through Moshi's EpisodeDto adapter, so an element that lacks a
 * required property fails the whole read. Because EpisodeDto can itself carry a next, nesting goes
 * as deep as the input does.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EpisodeRelationshipsDto_NextJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodeRelationshipsDto.Next>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * A parameterized List<EpisodeDto> type is built because List::class.java alone loses the
     * element type Moshi needs to pick the element adapter.
     */
    private val dataAdapter: JsonAdapter<List<EpisodeDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            EpisodeDto::class.java,
        ),
        emptySet(), "data",
    )

    override fun fromJson(reader: JsonReader): EpisodeRelationshipsDto.Next {
        var data: List<EpisodeDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EpisodeRelationshipsDto.Next(
            data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeRelationshipsDto.Next?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"EpisodeRelationshipsDto.Next"})"
}
