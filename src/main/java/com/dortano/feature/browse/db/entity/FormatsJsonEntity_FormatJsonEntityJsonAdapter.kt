/*
 * Converts FormatsJsonEntity.FormatJsonEntity to and from a JSON object by matching each of its
 * six snake_case keys to a typed delegate adapter obtained from Moshi. fromJson collects values
 * into nullable locals while the reader walks the object, ignores unknown keys, and builds the
 * entity once the object ends. toJson writes all six keys in declaration order. The same string
 * delegate handles both content_id and event_stage.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FormatsJsonEntity_FormatJsonEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormatsJsonEntity.FormatJsonEntity>() {

    /**
     * The order of the names fixes the indices 0 to 5 used by the when in fromJson, so adding or
     * reordering a key means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_id", "start_of_credits",
        "event_stage", "availability", "audio_tracks", "markers")

    /**
     * Shared by content_id and event_stage, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")

    /**
     * javaObjectType requests the boxed java.lang.Long rather than the primitive, which matches
     * the nullable startOfCredits.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "startOfCredits")

    private val availabilityAdapter: JsonAdapter<TileFormatAvailabilityEntity?> =
        moshi.adapter(TileFormatAvailabilityEntity::class.java, emptySet(), "availability")

    private val audioTracksAdapter: JsonAdapter<List<FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity::class.java), emptySet(), "audioTracks")

    private val markersAdapter: JsonAdapter<TileFormatMarkersEntity?> =
        moshi.adapter(TileFormatMarkersEntity::class.java, emptySet(), "markers")

    override fun fromJson(reader: JsonReader): FormatsJsonEntity.FormatJsonEntity {
        reader.beginObject()
        var contentId: String? = null
        var startOfCredits: Long? = null
        var eventStage: String? = null
        var availability: TileFormatAvailabilityEntity? = null
        var audioTracks: List<FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity>? = null
        var markers: TileFormatMarkersEntity? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader)
                // The value is parsed as a whole number of type Long, so start_of_credits must be
                // an integer in the JSON.
                1 -> startOfCredits = longAdapter.fromJson(reader)
                2 -> eventStage = stringAdapter.fromJson(reader)
                3 -> availability = availabilityAdapter.fromJson(reader)
                4 -> audioTracks = audioTracksAdapter.fromJson(reader)
                5 -> markers = markersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed so the next loop pass starts at a
                    // fresh name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a truncated object throws before any entity exists.
        return FormatsJsonEntity.FormatJsonEntity(
            contentId = contentId,
            startOfCredits = startOfCredits,
            eventStage = eventStage,
            availability = availability,
            audioTracks = audioTracks,
            markers = markers
        )
    }

    override fun toJson(writer: JsonWriter, value: FormatsJsonEntity.FormatJsonEntity?) {
        if (value == null) {
            // A null top-level value is rejected outright. Callers that need to write null must
            // use the nullSafe wrapper instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are emitted even when their fields are null, in the same order as the
        // options list.
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("start_of_credits")
        longAdapter.toJson(writer, value.startOfCredits)
        writer.name("event_stage")
        stringAdapter.toJson(writer, value.eventStage)
        writer.name("availability")
        availabilityAdapter.toJson(writer, value.availability)
        writer.name("audio_tracks")
        audioTracksAdapter.toJson(writer, value.audioTracks)
        writer.name("markers")
        markersAdapter.toJson(writer, value.markers)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 for "GeneratedJsonAdapter(" plus 34 for "FormatsJsonEntity.FormatJsonEntity" plus 1
        // for ")" gives the capacity of 56.
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("FormatsJsonEntity.FormatJsonEntity")
            append(')')
        }
    }
}
