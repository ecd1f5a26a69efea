/*
 * Converts BadgingDto to and from a JSON object with four keys, handing each value to a Moshi
 * adapter resolved once in the constructor. fromJson matches keys by their index in options and
 * builds the DTO from what it saw, while toJson writes the four keys in a fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BadgingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BadgingDto>() {
    /**
     * Indexes 0 to 3 here must match the branches in fromJson, or values land in the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioTracks", "videoFormats", "availabilityTagline", "tuneInBadging")

    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for
     * List<String> rather than a raw List.
     */
    private val audioTracksAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "audioTracks")

    private val videoFormatsAdapter: JsonAdapter<List<BadgingVideoFormatsDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BadgingVideoFormatsDto::class.java), emptySet(), "videoFormats")

    private val availabilityTaglineAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "availabilityTagline")

    private val tuneInBadgingAdapter: JsonAdapter<BadgingTuneInBadgingDto?> = moshi.adapter(BadgingTuneInBadgingDto::class.java, emptySet(), "tuneInBadging")

    override fun fromJson(reader: JsonReader): BadgingDto {
        var audioTracks: List<String>? = null
        var videoFormats: List<BadgingVideoFormatsDto>? = null
        var availabilityTagline: String? = null
        var tuneInBadging: BadgingTuneInBadgingDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> audioTracks = audioTracksAdapter.fromJson(reader)
                1 -> videoFormats = videoFormatsAdapter.fromJson(reader)
                2 -> availabilityTagline = availabilityTaglineAdapter.fromJson(reader)
                3 -> tuneInBadging = tuneInBadgingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects included, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen stay null, so an empty object yields a BadgingDto with every property
        // null.
        return BadgingDto(
            audioTracks = audioTracks,
            videoFormats = videoFormats,
            availabilityTagline = availabilityTagline,
            tuneInBadging = tuneInBadging,
        )
    }

    /**
     * A null value_ throws here, while wrapping the adapter in nullSafe() writes JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: BadgingDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still named, and whether they reach the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("audioTracks")
        audioTracksAdapter.toJson(writer, value_.audioTracks)
        writer.name("videoFormats")
        videoFormatsAdapter.toJson(writer, value_.videoFormats)
        writer.name("availabilityTagline")
        availabilityTaglineAdapter.toJson(writer, value_.availabilityTagline)
        writer.name("tuneInBadging")
        tuneInBadgingAdapter.toJson(writer, value_.tuneInBadging)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of GeneratedJsonAdapter(BadgingDto): 21 + 10 + 1 characters.
     */
    override fun toString(): String {
        return (
            StringBuilder(32).append("GeneratedJsonAdapter(").append("BadgingDto")
                .append(')').toString()
            )
    }
}
