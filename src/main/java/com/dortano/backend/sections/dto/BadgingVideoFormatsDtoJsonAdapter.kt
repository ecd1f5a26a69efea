/*
 * Converts BadgingVideoFormatsDto to and from a two-key JSON object. fromJson reads keys by their
 * index in options and skips the rest, and toJson writes videoFormat then colourSpaces.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BadgingVideoFormatsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BadgingVideoFormatsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoFormat", "colourSpaces")

    private val videoFormatAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "videoFormat")

    /**
     * colourSpaces needs a parameterized List<String> type so Moshi resolves a list adapter with
     * String elements.
     */
    private val colourSpacesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "colourSpaces")

    override fun fromJson(reader: JsonReader): BadgingVideoFormatsDto {
        var videoFormat: String? = null
        var colourSpaces: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is videoFormat and 1 is colourSpaces, following the order in options, and -1
            // marks any other key.
            when (reader.selectName(options)) {
                0 -> videoFormat = videoFormatAdapter.fromJson(reader)
                1 -> colourSpaces = colourSpacesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object gives both properties null, and a repeated key keeps its last value.
        return BadgingVideoFormatsDto(
            videoFormat = videoFormat,
            colourSpaces = colourSpaces,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BadgingVideoFormatsDto?) {
        // A null value_ throws, and nullSafe() is the way to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoFormat")
        videoFormatAdapter.toJson(writer, value_.videoFormat)
        writer.name("colourSpaces")
        // A null list is still named, and the writer's serializeNulls setting decides whether it
        // is emitted.
        colourSpacesAdapter.toJson(writer, value_.colourSpaces)
        writer.endObject()
    }

    /**
     * Capacity 44 is 21 + 22 + 1, the length of GeneratedJsonAdapter(BadgingVideoFormatsDto).
     */
    override fun toString(): String {
        return (
            StringBuilder(44).append("GeneratedJsonAdapter(").append("BadgingVideoFormatsDto")
                .append(')').toString()
            )
    }
}
