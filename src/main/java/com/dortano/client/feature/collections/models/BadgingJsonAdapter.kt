/*
 * Converts Badging to and from a JSON object with Moshi, handing each of the four properties to a
 * nested adapter looked up once at construction. Reading walks the object's keys once, filling
 * local variables and skipping unknown keys, then builds the Badging; writing emits all four names
 * in a fixed order. Video formats and the tune-in badge are read and written by whatever adapters
 * Moshi supplies for those types.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BadgingJsonAdapter(moshi: Moshi) : JsonAdapter<Badging>() {
    /**
     * selectName returns a position in this list, so the branch numbers 0 to 3 in fromJson must
     * match this key order exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audioTracks", "videoFormats", "availabilityTagline",
        "tuneInBadging"
    )

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "audioTracks"
        )

    private val nullableListOfNullableBadgingVideoFormatsAdapter: JsonAdapter<List<BadgingVideoFormats>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BadgingVideoFormats::class.java
            ), emptySet(), "videoFormats"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "availabilityTagline")

    private val nullableBadgingTuneInBadgingAdapter: JsonAdapter<BadgingTuneInBadging?> =
        moshi.adapter(
            BadgingTuneInBadging::class.java,
            emptySet(), "tuneInBadging"
        )

    /**
     * Keys absent from the input leave their property null, and a key that appears twice keeps its
     * last value. A JSON null or other non-object token at this level makes beginObject throw
     * rather than return null.
     */
    override fun fromJson(reader: JsonReader): Badging? {
        reader.beginObject()
        var audioTracks: List<String>? = null
        var videoFormats: List<BadgingVideoFormats>? = null
        var availabilityTagline: String? = null
        var tuneInBadging: BadgingTuneInBadging? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> audioTracks = nullableListOfNullableStringAdapter.fromJson(reader)
                1 -> videoFormats = nullableListOfNullableBadgingVideoFormatsAdapter.fromJson(reader)
                2 -> availabilityTagline = nullableStringAdapter.fromJson(reader)
                3 -> tuneInBadging = nullableBadgingTuneInBadgingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1; both the name and its value must be skipped so the
                    // reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Badging(
            audioTracks = audioTracks,
            videoFormats = videoFormats,
            availabilityTagline = availabilityTagline,
            tuneInBadging = tuneInBadging
        )
    }

    /**
     * A null Badging throws instead of writing JSON null, so callers wrap the adapter with
     * nullSafe for that. Every property name is written, and whether a null property then appears
     * in the output is left to the writer's null-serialisation setting.
     */
    override fun toJson(writer: JsonWriter, value: Badging?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioTracks")
        nullableListOfNullableStringAdapter.toJson(writer, value.audioTracks)
        writer.name("videoFormats")
        nullableListOfNullableBadgingVideoFormatsAdapter.toJson(writer, value.videoFormats)
        writer.name("availabilityTagline")
        nullableStringAdapter.toJson(writer, value.availabilityTagline)
        writer.name("tuneInBadging")
        nullableBadgingTuneInBadgingAdapter.toJson(writer, value.tuneInBadging)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 7 for
        // "Badging" and 1 for ")".
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Badging").append(')')
        }
    }
}
