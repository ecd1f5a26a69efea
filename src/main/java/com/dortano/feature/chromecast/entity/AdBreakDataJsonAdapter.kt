/*
 * Reads and writes AdBreakData as a JSON object with the keys expectedDuration and position.
 * fromJson walks the object once. It matches each key by its index in options and stores the value
 * in a nullable local. It builds the data class only after endObject, so the keys may come in any
 * order. toJson writes both keys in a fixed order through the same float adapter.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class AdBreakDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdBreakData>() {
    /**
     * Index 0 maps to expectedDuration and index 1 to position, and the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("expectedDuration", "position")

    /**
     * One Float adapter serves both fields because they share a type.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "expectedDuration"
    )

    @Suppress("MagicNumber")
    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append("AdBreakData").append(')').toString()

    override fun fromJson(reader: JsonReader): AdBreakData {
        var expectedDuration: Float? = null
        var position: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of leaving the field unset, and a repeated
                // key overwrites the earlier value.
                0 -> expectedDuration = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "expectedDuration",
                    "expectedDuration",
                    reader
                )

                1 -> position = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "position",
                    "position",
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
        // A key that never appeared throws here; for example, an object holding only position
        // fails on expectedDuration.
        return AdBreakData(
            expectedDuration = expectedDuration
                ?: throw MoshiUtil.missingProperty("expectedDuration", "expectedDuration", reader),
            position = position ?: throw MoshiUtil.missingProperty("position", "position", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdBreakData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expectedDuration")
        floatAdapter.toJson(writer, value_.expectedDuration)
        writer.name("position")
        floatAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
