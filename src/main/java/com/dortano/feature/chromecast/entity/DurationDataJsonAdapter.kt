/*
 * Reads and writes DurationData with Moshi as a JSON object holding one float field named
 * duration. fromJson checks each name against a prebuilt options table, sends a match to a float
 * adapter and skips any other key. It builds the result only after endObject. toJson writes the
 * same single field back.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class DurationDataJsonAdapter(moshi: Moshi) : JsonAdapter<DurationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("duration")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "duration")

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DurationData").append(')')
    }

    public override fun fromJson(reader: JsonReader): DurationData {
        var duration: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for duration throws here instead of leaving the field
                // unset.
                0 -> duration = floatAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("duration",
                        "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, construction throws a missing-property error; if it appeared
        // twice, the last value wins.
        return DurationData(
            duration = duration ?: throw JsonErrors.missingProperty("duration", "duration", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DurationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        floatAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
