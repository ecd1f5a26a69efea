/*
 * Maps FormatDto to and from a JSON object with six keys. Each property has its own delegate
 * adapter, fetched from Moshi once in the constructor, so nested AvailabilityDto, AudioTrackDto
 * and MarkersDto values are parsed by whatever adapters Moshi supplies for them. fromJson fills
 * only the keys that appear and skips the rest. toJson writes all six in a fixed order.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.EventStage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FormatDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormatDto>() {
  /**
   * Position decides the selectName result, from contentId at 0 to markers at 5, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "startOfCredits",
      "eventStage", "availability", "audioTracks", "markers")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  /**
   * The boxed Long type lets the startOfCredits property hold null instead of defaulting to zero.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "startOfCredits")

  private val eventStageAdapter: JsonAdapter<EventStage?> = moshi.adapter(EventStage::class.java,
      emptySet(), "eventStage")

  private val availabilityDtoAdapter: JsonAdapter<AvailabilityDto?> =
      moshi.adapter(AvailabilityDto::class.java, emptySet(), "availability")

  private val audioTrackListAdapter: JsonAdapter<List<AudioTrackDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AudioTrackDto::class.java),
      emptySet(), "audioTracks")

  private val markersDtoAdapter: JsonAdapter<MarkersDto?> = moshi.adapter(MarkersDto::class.java,
      emptySet(), "markers")

  /**
   * The capacity of 31 is 21 prefix characters, plus 9 for FormatDto, plus 1 for the bracket.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FormatDto").append(')')
  }

  /**
   * Locals start at null, so any key absent from the input yields a null property, and a key seen
   * twice keeps the later value.
   */
  override fun fromJson(reader: JsonReader): FormatDto {
    var contentId: String? = null
    var startOfCredits: Long? = null
    var eventStage: EventStage? = null
    var availability: AvailabilityDto? = null
    var audioTracks: List<AudioTrackDto>? = null
    var markers: MarkersDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentId = stringAdapter.fromJson(reader)
        1 -> startOfCredits = longAdapter.fromJson(reader)
        2 -> eventStage = eventStageAdapter.fromJson(reader)
        3 -> availability = availabilityDtoAdapter.fromJson(reader)
        4 -> audioTracks = audioTrackListAdapter.fromJson(reader)
        5 -> markers = markersDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader continues after this object.
    reader.endObject()
    return FormatDto(
      contentId = contentId,
      startOfCredits = startOfCredits,
      eventStage = eventStage,
      availability = availability,
      audioTracks = audioTracks,
      markers = markers,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FormatDto?) {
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
    availabilityDtoAdapter.toJson(writer, value_.availability)
    writer.name("audioTracks")
    audioTrackListAdapter.toJson(writer, value_.audioTracks)
    writer.name("markers")
    markersDtoAdapter.toJson(writer, value_.markers)
    writer.endObject()
  }
}
