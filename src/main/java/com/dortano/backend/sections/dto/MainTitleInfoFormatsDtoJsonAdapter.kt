/*
 * Converts MainTitleInfoFormatsDto to and from a JSON object with Moshi. Only the "HD" key is
 * recognised, and its value is handed to a Moshi-supplied adapter for MainTitleInfoFormatsHDDto.
 * fromJson walks the object once and ignores other keys, while toJson writes "HD" every time,
 * passing hd on even when it is null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MainTitleInfoFormatsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainTitleInfoFormatsDto>() {
    /**
     * Position 0 in this list matches the 0 branch in fromJson, so a new key needs a branch at its
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("HD")
    private val nullableMainTitleInfoFormatsHDDtoAdapter:
            JsonAdapter<MainTitleInfoFormatsHDDto?> = moshi.adapter(MainTitleInfoFormatsHDDto::class.java,
            emptySet(), "hd")

    override fun fromJson(reader: JsonReader): MainTitleInfoFormatsDto {
        var hd: MainTitleInfoFormatsHDDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hd = nullableMainTitleInfoFormatsHDDtoAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unknown key, and both the name and its value
                    // must be skipped to stay aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "HD" key leaves hd null; if "HD" appears twice, the later value wins.
        return MainTitleInfoFormatsDto(
            hd = hd
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainTitleInfoFormatsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HD")
        nullableMainTitleInfoFormatsHDDtoAdapter.toJson(writer, value_.hd)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact output length: 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoFormatsDto").append(")")
    }
}
