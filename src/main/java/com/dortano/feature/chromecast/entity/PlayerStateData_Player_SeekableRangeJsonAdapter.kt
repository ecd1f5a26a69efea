/*
 * Converts a {start, end} JSON object to and from PlayerStateData.Player.SeekableRange, with both
 * values read and written as primitive floats through one shared adapter. Unlike the Player
 * adapter, there is no bit mask or reflective constructor, because both keys are required.
 * fromJson fails with an exception on a missing key or an explicit null and otherwise calls the
 * constructor directly.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlayerStateData_Player_SeekableRangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlayerStateData.Player.SeekableRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "start")

    override fun fromJson(reader: JsonReader): PlayerStateData.Player.SeekableRange {
        // Boxed locals let null mean that the key has not been seen yet; a repeated key keeps the
        // last value read.
        var start: Float? = null
        var end: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "start",
                            "start",
                            reader,
                        )
                }

                1 -> {
                    end =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object has been consumed; for
        // {"start":0.0} this throws for end.
        return PlayerStateData.Player.SeekableRange(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayerStateData.Player.SeekableRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        floatAdapter.toJson(writer, value_.start)
        writer.name("end")
        floatAdapter.toJson(writer, value_.end)
        writer.endObject()
    }

    /**
     * Capacity 58 is 21 for the prefix, plus 36 for the type name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("PlayerStateData.Player.SeekableRange")
                .append(')')
        }
}
