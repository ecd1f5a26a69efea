/*
 * Reads and writes BufferWindowData as a JSON object with the required keys start and end.
 * fromJson reads the object in one pass and fills nullable locals by key index, so keys may come
 * in any order and unknown keys are skipped. It then builds the data class after endObject. toJson
 * writes start and then end through one shared float adapter.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BufferWindowDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BufferWindowData>() {
    /**
     * Order matters here: index 0 is start and index 1 is end in the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("start", "end")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "start"
    )

    @Suppress("MagicNumber")
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(")
        .append("BufferWindowData")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): BufferWindowData {
        var start: Float? = null
        var end: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws at once and names the key, instead of being stored.
                0 -> start = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "start",
                    "start",
                    reader
                )

                1 -> end = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "end",
                    "end",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here; for example, an object holding only start with
        // 1.5 fails on end.
        return BufferWindowData(
            start = start ?: throw MoshiUtil.missingProperty("start", "start", reader),
            end = end ?: throw MoshiUtil.missingProperty("end", "end", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BufferWindowData?) {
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
}
