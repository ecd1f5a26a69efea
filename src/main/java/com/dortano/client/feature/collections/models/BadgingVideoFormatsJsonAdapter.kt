/*
 * Converts BadgingVideoFormats to and from a JSON object with Moshi: a video format string and a
 * list of colour-space strings, each through its own nested adapter. Unrecognised keys are skipped
 * on read, absent ones stay null, and writing always emits both names in the same order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BadgingVideoFormatsJsonAdapter(moshi: Moshi) :
    JsonAdapter<BadgingVideoFormats>() {
    /**
     * Index 0 is videoFormat and 1 is colourSpaces; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("videoFormat", "colourSpaces")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoFormat")

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "colourSpaces"
        )


    /**
     * The top-level token must be an object; a JSON null here makes beginObject throw, so nullable
     * callers need the adapter wrapped with nullSafe.
     */
    override fun fromJson(reader: JsonReader): BadgingVideoFormats? {
        reader.beginObject()

        var videoFormat: String? = null
        var colourSpaces: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> videoFormat = nullableStringAdapter.fromJson(reader)
                1 -> colourSpaces = nullableListOfNullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BadgingVideoFormats(
            videoFormat = videoFormat,
            colourSpaces = colourSpaces
        )
    }

    override fun toJson(writer: JsonWriter, value: BadgingVideoFormats?) {
        // Null is rejected rather than written, matching fromJson, which either throws or returns
        // an object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoFormat")
        nullableStringAdapter.toJson(writer, value.videoFormat)
        writer.name("colourSpaces")
        nullableListOfNullableStringAdapter.toJson(writer, value.colourSpaces)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact result length: 21 for the prefix, 19 for "BadgingVideoFormats" and 1 for
        // ")".
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("BadgingVideoFormats").append(')')
        }
    }
}
