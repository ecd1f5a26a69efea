/*
 * Reads and writes FormatsJsonEntity by walking the JSON object key by key. Each matched key is
 * handed to one shared nested adapter for FormatJsonEntity. Unmatched keys are discarded. Output
 * always lists the three keys in a fixed order.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FormatsJsonEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormatsJsonEntity>() {

    /**
     * selectName returns the position of the matched name in this list (0 for SD, 1 for HD, 2 for
     * UNKNOWN) or -1, and the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SD", "HD", "UNKNOWN")

    /**
     * One delegate serves all three keys because they share the same nested type.
     */
    private val formatJsonEntityAdapter: JsonAdapter<FormatsJsonEntity.FormatJsonEntity> =
        moshi.adapter(FormatsJsonEntity.FormatJsonEntity::class.java, emptySet(), "sd")

    override fun fromJson(reader: JsonReader): FormatsJsonEntity {
        reader.beginObject()
        var sd: FormatsJsonEntity.FormatJsonEntity? = null
        var hd: FormatsJsonEntity.FormatJsonEntity? = null
        var unknown: FormatsJsonEntity.FormatJsonEntity? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sd = formatJsonEntityAdapter.fromJson(reader)
                1 -> hd = formatJsonEntityAdapter.fromJson(reader)
                2 -> unknown = formatJsonEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Calling skipName alone would leave the value unread, so the value (with any
                    // nested object or array) is skipped too, leaving the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input stay null. If a key repeats, the last occurrence wins
        // because each match overwrites the local.
        return FormatsJsonEntity(
            sd = sd,
            hd = hd,
            unknown = unknown
        )
    }

    override fun toJson(writer: JsonWriter, value: FormatsJsonEntity?) {
        // A null top-level value is rejected here, while null fields inside a present object are
        // passed on to the delegate.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in the order SD, HD, UNKNOWN whether or not its field is set. How a
        // null field comes out depends on the delegate and the writer.
        writer.name("SD")
        formatJsonEntityAdapter.toJson(writer, value.sd)
        writer.name("HD")
        formatJsonEntityAdapter.toJson(writer, value.hd)
        writer.name("UNKNOWN")
        formatJsonEntityAdapter.toJson(writer, value.unknown)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact length: 21 for "GeneratedJsonAdapter(" plus 17 for
        // "FormatsJsonEntity" plus 1 for ")" gives 39.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("FormatsJsonEntity")
            append(')')
        }
    }
}
