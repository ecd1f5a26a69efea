/*
 * Converts the two-integer jitter object to and from JSON. fromJson walks the object's keys
 * against a fixed option list, keeps the last value seen for each key, and builds the value only
 * once both integers are present. toJson writes both fields back in a fixed order. One int adapter
 * serves both fields.
 */
package com.dortano.client.feature.channels.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for [GetChannelsResponse.Jitter].
 */
public class GetChannelsResponse_JitterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetChannelsResponse.Jitter>() {
    /**
     * The order of keys here sets the indices that selectName returns: 0 for min, 1 for max, and
     * -1 for any other key.
     */
    private val options = JsonReader.Options.of("min", "max")

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "min"
    )

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): GetChannelsResponse.Jitter {
        // Null marks a key not yet seen; if a key repeats in the input, the later value overwrites
        // the earlier one.
        var min: Int? = null
        var max: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "min", "min", reader
                )
                1 -> max = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "max", "max", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader positioned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key raises missingProperty, so an empty object {} fails on min first.
        return GetChannelsResponse.Jitter(
            min = min ?: throw MoshiUtil.missingProperty("min", "min", reader),
            max = max ?: throw MoshiUtil.missingProperty("max", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetChannelsResponse.Jitter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    /**
     * 48 is the exact length of the result: 21 for the prefix, 26 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetChannelsResponse.Jitter").append(')')
    }
}
