/*
 * Converts AudioTrackDto to and from a JSON object with the keys language and formats. fromJson
 * scans keys in any order, decodes language through a nullable string adapter and formats through
 * a List<String> adapter from Moshi, and skips unknown keys. Neither key is required. toJson
 * writes both keys in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class AudioTrackDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AudioTrackDto>() {
    /**
     * Index 0 maps to language and index 1 to formats in the when of fromJson.
     */
    private val options = JsonReader.Options.of(
        "language",
        "formats",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "language",
    )

    private val listOfStringAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "formats",
    )

    override fun toString(): String = "GeneratedJsonAdapter(AudioTrackDto)".length.let {
        buildString(it) {
            append("GeneratedJsonAdapter(").append("AudioTrackDto").append(')')
            Unit
        }
    }

    override fun fromJson(reader: JsonReader): AudioTrackDto {
        var language: String? = null
        var formats: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = stringAdapter.fromJson(reader)
                // If formats is absent the field stays null, while an empty JSON array gives an
                // empty list, so the two cases stay distinct.
                1 -> formats = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioTrackDto(
            language = language,
            formats = formats,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioTrackDto?) {
        // Throws on a null DTO; to write null, go through a nullSafe() wrapper of this adapter
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("formats")
        listOfStringAdapter.toJson(writer, value_.formats)
        writer.endObject()
    }
}
