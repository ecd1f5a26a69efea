/*
 * Converts FormatDto to and from a JSON object with six known keys. fromJson walks the object once
 * and sends each key, by its index in the options table, to a per-type adapter. It skips unknown
 * keys, then builds the result and leaves absent properties null. Nested availability, audio track
 * list and markers values go to adapters for those types obtained from the same Moshi instance, so
 * their own rules apply inside this object. toJson writes all six keys in the order of the options
 * table.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FormatDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FormatDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId", "startOfCredits", "eventStage", "availability", "audioTracks", "markers")


    /**
     * Used for both contentId and eventStage, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentId")


    /**
     * javaObjectType gives the boxed Long adapter, so a JSON null for startOfCredits reads as null
     * instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "startOfCredits")


    private val availabilityDtoAdapter: JsonAdapter<AvailabilityDto?> =
        moshi.adapter(AvailabilityDto::class.java, emptySet(), "availability")


    /**
     * Each element is read by the AudioTrackDto adapter; a JSON null for the whole list yields
     * null.
     */
    private val listOfAudioTrackDtoAdapter: JsonAdapter<List<AudioTrackDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrackDto::class.java), emptySet(), "audioTracks")


    private val markersDtoAdapter: JsonAdapter<MarkersDto?> = moshi.adapter(MarkersDto::class.java, emptySet(), "markers")


    override fun fromJson(reader: JsonReader): FormatDto {
        reader.beginObject()

        var contentId: String? = null
        var startOfCredits: Long? = null
        var eventStage: String? = null
        var availability: AvailabilityDto? = null
        var audioTracks: List<AudioTrackDto>? = null
        var markers: MarkersDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> startOfCredits = nullableLongAdapter.fromJson(reader)
                2 -> eventStage = stringAdapter.fromJson(reader)
                3 -> availability = availabilityDtoAdapter.fromJson(reader)
                4 -> audioTracks = listOfAudioTrackDtoAdapter.fromJson(reader)
                5 -> markers = markersDtoAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return FormatDto(
            contentId = contentId,
            startOfCredits = startOfCredits,
            eventStage = eventStage,
            availability = availability,
            audioTracks = audioTracks,
            markers = markers
        )
    }

    /**
     * Throws for a null value instead of writing JSON null; callers wrap this adapter with
     * nullSafe to allow that.
     */
    override fun toJson(writer: JsonWriter, value_: FormatDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("startOfCredits")
        nullableLongAdapter.toJson(writer, value_.startOfCredits)
        writer.name("eventStage")
        stringAdapter.toJson(writer, value_.eventStage)
        writer.name("availability")
        availabilityDtoAdapter.toJson(writer, value_.availability)
        writer.name("audioTracks")
        listOfAudioTrackDtoAdapter.toJson(writer, value_.audioTracks)
        writer.name("markers")
        markersDtoAdapter.toJson(writer, value_.markers)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact label length: 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FormatDto").append(')')
    }
}
