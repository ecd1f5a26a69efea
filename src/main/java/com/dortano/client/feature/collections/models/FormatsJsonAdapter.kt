/*
 * Maps the uppercase JSON keys SD, HD and UNKNOWN to the sd, hd and unknown properties of Formats,
 * and back again. A single Format adapter resolved from Moshi decodes and encodes all three
 * values, so each entry follows the same Format conversion.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FormatsJsonAdapter(moshi: Moshi) : JsonAdapter<Formats>() {
    private val options: JsonReader.Options = JsonReader.Options.of("SD", "HD", "UNKNOWN")

    /**
     * Shared by all three slots, though it is requested under the name sd.
     */
    private val formatAdapter: JsonAdapter<Format?> = moshi.adapter(Format::class.java, emptySet(),
            "sd")

    override fun fromJson(reader: JsonReader): Formats {
        var sd: Format? = null
        var hd: Format? = null
        var unknown: Format? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only the exact keys SD, HD and UNKNOWN match. A key such as sd or 4K returns -1 and
            // is skipped, so its Format is lost.
            when (reader.selectName(options)) {
                0 -> sd = formatAdapter.fromJson(reader)
                1 -> hd = formatAdapter.fromJson(reader)
                2 -> unknown = formatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Formats(
                sd = sd,
                hd = hd,
                unknown = unknown
        )
    }

    override fun toJson(writer: JsonWriter, value_: Formats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SD")
        formatAdapter.toJson(writer, value_.sd)
        writer.name("HD")
        formatAdapter.toJson(writer, value_.hd)
        writer.name("UNKNOWN")
        formatAdapter.toJson(writer, value_.unknown)
        writer.endObject()
    }

    /**
     * The capacity of 29 is 21 + 7 + 1 characters.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Formats").append(')')
    }
}
