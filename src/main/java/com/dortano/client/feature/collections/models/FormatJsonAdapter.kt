/*
 * Converts Format to and from a JSON object for Moshi. Each of the six fields goes to an adapter
 * that is looked up once, when this adapter is built. fromJson matches names against options by
 * index, keeps decoded values in nullable locals and builds the Format after endObject, dropping
 * unknown names along with their values. toJson writes all six names in options order, so the
 * options table, the index branches and the write order must be changed together.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dortano.backend.sections.dto.EventStage

internal class FormatJsonAdapter(moshi: Moshi) : JsonAdapter<Format>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "startOfCredits",
            "eventStage", "availability", "audioTracks", "markers")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "contentId")

    /**
     * The boxed Long type matches Long?. startOfCredits is only carried through, with no unit or
     * range check here.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "startOfCredits")

    /**
     * The EventStage, Availability, AudioTrack and Markers adapters come from the Moshi instance.
     * If it cannot supply one, Moshi throws when FormatJsonAdapter is constructed, before any
     * parsing.
     */
    private val eventStageAdapter: JsonAdapter<EventStage?> =
            moshi.adapter(EventStage::class.java, emptySet(), "eventStage")

    private val availabilityAdapter: JsonAdapter<Availability?> =
            moshi.adapter(Availability::class.java, emptySet(), "availability")

    /**
     * Built as List<AudioTrack>, so each element passes through the AudioTrack adapter that Moshi
     * provides.
     */
    private val audioTracksAdapter: JsonAdapter<List<AudioTrack>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrack::class.java),
            emptySet(), "audioTracks")

    private val markersAdapter: JsonAdapter<Markers?> = moshi.adapter(Markers::class.java,
            emptySet(), "markers")

    override fun fromJson(reader: JsonReader): Format {
        var contentId: String? = null
        var startOfCredits: Long? = null
        var eventStage: EventStage? = null
        var availability: Availability? = null
        var audioTracks: List<AudioTrack>? = null
        var markers: Markers? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, so eventStage gives
            // 2. A name that is not listed gives -1.
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader)
                1 -> startOfCredits = longAdapter.fromJson(reader)
                2 -> eventStage = eventStageAdapter.fromJson(reader)
                3 -> availability = availabilityAdapter.fromJson(reader)
                4 -> audioTracks = audioTracksAdapter.fromJson(reader)
                5 -> markers = markersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object leaves its field null, and a repeated key keeps only its
        // last value.
        return Format(
                contentId = contentId,
                startOfCredits = startOfCredits,
                eventStage = eventStage,
                availability = availability,
                audioTracks = audioTracks,
                markers = markers
        )
    }

    override fun toJson(writer: JsonWriter, value_: Format?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("startOfCredits")
        longAdapter.toJson(writer, value_.startOfCredits)
        writer.name("eventStage")
        eventStageAdapter.toJson(writer, value_.eventStage)
        writer.name("availability")
        availabilityAdapter.toJson(writer, value_.availability)
        writer.name("audioTracks")
        audioTracksAdapter.toJson(writer, value_.audioTracks)
        writer.name("markers")
        markersAdapter.toJson(writer, value_.markers)
        writer.endObject()
    }

    /**
     * The capacity of 28 is 21 + 6 + 1, the length of GeneratedJsonAdapter(Format).
     */
    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Format").append(')')
    }
}
