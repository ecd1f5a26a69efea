/*
 * Converts UpNextTimeData to and from a JSON object with two required long fields, startedAtMsUtc
 * and endsAtMsUtc, using Moshi. Reading matches keys against a prebuilt options table and fills
 * nullable locals. The value is built only after the whole object has been consumed, so key order
 * in the input does not matter. Writing emits both fields in a fixed order.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class UpNextTimeDataJsonAdapter(moshi: Moshi) : JsonAdapter<UpNextTimeData>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is startedAtMsUtc and 1 is
     * endsAtMsUtc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startedAtMsUtc", "endsAtMsUtc")

    /**
     * A single primitive long adapter serves both fields.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "startedAtMsUtc"
        )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UpNextTimeData").append(')')
    }

    override fun fromJson(reader: JsonReader): UpNextTimeData {
        var startedAtMsUtc: Long? = null
        var endsAtMsUtc: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here rather than being stored, because a null local means
                // "key not seen yet". For example, {"startedAtMsUtc":null} fails at this point,
                // while omitting the key fails later with missingProperty.
                0 ->
                    startedAtMsUtc = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startedAtMsUtc", "startedAtMsUtc", reader)
                1 ->
                    endsAtMsUtc = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endsAtMsUtc", "endsAtMsUtc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, so an unknown key such as "extra":{...} is
                    // consumed whole and the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each branch simply overwrites its
        // local.
        return UpNextTimeData(
            startedAtMsUtc = startedAtMsUtc ?: throw Util.missingProperty(
                "startedAtMsUtc",
                "startedAtMsUtc",
                reader
            ),
            endsAtMsUtc = endsAtMsUtc ?: throw Util.missingProperty("endsAtMsUtc", "endsAtMsUtc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpNextTimeData?) {
        // Null cannot be written directly; callers must wrap the adapter with nullSafe(), as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startedAtMsUtc")
        longAdapter.toJson(writer, value_.startedAtMsUtc)
        writer.name("endsAtMsUtc")
        longAdapter.toJson(writer, value_.endsAtMsUtc)
        writer.endObject()
    }
}
