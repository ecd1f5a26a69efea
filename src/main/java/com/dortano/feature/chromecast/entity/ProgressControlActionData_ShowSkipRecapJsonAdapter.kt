/*
 * Serializes ProgressControlActionData.ShowSkipRecap as a single-key JSON object, {"time": float}.
 * The reader ignores extra keys and fails fast on a null "time". It fails after the object ends if
 * "time" never appeared. The writer always emits exactly that one key.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgressControlActionData_ShowSkipRecapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgressControlActionData.ShowSkipRecap>() {
    /**
     * Index 0 in this table corresponds to the "time" branch below; other names yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "time")

    public override fun toString(): String =
        StringBuilder(61).append("GeneratedJsonAdapter(").append("ProgressControlActionData.ShowSkipRecap").append(')')
            .toString()

    public override fun fromJson(reader: JsonReader): ProgressControlActionData.ShowSkipRecap {
        var time: Float? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If "time" occurs twice, this assignment runs twice and the later value wins.
                0 -> time =
                    floatAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "time", "time", reader
                    )
            }
        }
        reader.endObject()
        // Absence can only be known once every key has been read, so a missing "time" is reported
        // here, after endObject, rather than inside the loop.
        return ProgressControlActionData.ShowSkipRecap(time = time ?: throw Util.missingProperty("time", "time", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ProgressControlActionData.ShowSkipRecap?): Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("time")
        floatAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
