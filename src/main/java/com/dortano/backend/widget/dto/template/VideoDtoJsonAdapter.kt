/*
 * Converts VideoDto to and from a JSON object with three string keys: "mobilePortrait",
 * "tabletPortrait" and "tabletLandscape". One String adapter reads and writes all three. Reading
 * tolerates any key order and unknown keys. Writing always emits the three keys in the listed
 * order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VideoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoDto>() {
    /**
     * Index 0 is "mobilePortrait", 1 is "tabletPortrait", 2 is "tabletLandscape", and -1 means an
     * unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobilePortrait", "tabletPortrait", "tabletLandscape")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mobilePortrait")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("VideoDto").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoDto {
        // The locals use shorter names than the keys. They are passed positionally, so their order
        // must match the VideoDto constructor.
        var mobile: String? = null
        var tabPortrait: String? = null
        var tabLandscape: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"tabletLandscape":"b","mobilePortrait":"a"} yields mobile "a",
                // tabPortrait null and tabLandscape "b". The input order does not matter.
                0 -> mobile = stringAdapter.fromJson(reader)
                1 -> tabPortrait = stringAdapter.fromJson(reader)
                2 -> tabLandscape = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoDto(
            mobile,
            tabPortrait,
            tabLandscape
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoDto?) {
        // A null VideoDto throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobilePortrait")
        stringAdapter.toJson(writer, value.mobilePortrait)
        writer.name("tabletPortrait")
        stringAdapter.toJson(writer, value.tabletPortrait)
        writer.name("tabletLandscape")
        stringAdapter.toJson(writer, value.tabletLandscape)
        writer.endObject()
    }
}
