/*
 * Converts the custom_attributes object to ImpressionEventDto, a flat record of fifteen nullable
 * fields: thirteen strings, one Long timestamp and one Int tile position. Every field is optional,
 * so fromJson never throws for a missing or null value. It can still fail when a value has the
 * wrong JSON type, such as an object where a string is expected. Three adapters cover all fields:
 * one shared String adapter plus boxed Long and Int adapters, chosen by each field's Kotlin type.
 * toJson writes all fifteen keys in the same alphabetical order as the options table.
 */
package com.dortano.backend.webscalecollector.dto

import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.PayloadImpressionEventDto.DataDto.ImpressionEventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImpressionTrackingRequest_PayloadImpressionEventDto_DataDto_ImpressionEventDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImpressionEventDto>() {
  /**
   * Position in this list is the branch number in fromJson: event_timestamp is 4 and tile_position
   * is 11, the only two not read through the String adapter. A new name changes the indices of
   * every name after it, so those branches must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bound_id", "device_platform",
      "device_type", "editorial_id", "event_timestamp", "experiment_id", "grid_vh", "household_id",
      "page_name", "persona_id", "rail_id", "tile_position", "tile_type", "unbound_id",
      "visitor_id")

  /**
   * Shared by all thirteen string fields, despite the boundId label passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "boundId")

  /**
   * Uses the boxed Long class, so a JSON null for event_timestamp reads as null instead of being
   * rejected.
   */
  private val eventTimestampAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "eventTimestamp")

  /**
   * Uses the boxed Int for the same reason: tile_position may be null or absent.
   */
  private val tilePositionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tilePosition")

  override fun fromJson(reader: JsonReader): ImpressionEventDto {
    reader.beginObject()
    // All fifteen locals start null; a key that never appears stays null in the result, and a
    // repeated key keeps its last value.
    var boundId: String? = null
    var devicePlatform: String? = null
    var deviceType: String? = null
    var editorialId: String? = null
    var eventTimestamp: Long? = null
    var experimentId: String? = null
    var gridVh: String? = null
    var householdId: String? = null
    var pageName: String? = null
    var personaId: String? = null
    var railId: String? = null
    var tilePosition: Int? = null
    var tileType: String? = null
    var unboundId: String? = null
    var visitorId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> boundId = stringAdapter.fromJson(reader)
        1 -> devicePlatform = stringAdapter.fromJson(reader)
        2 -> deviceType = stringAdapter.fromJson(reader)
        3 -> editorialId = stringAdapter.fromJson(reader)
        4 -> eventTimestamp = eventTimestampAdapter.fromJson(reader)
        5 -> experimentId = stringAdapter.fromJson(reader)
        6 -> gridVh = stringAdapter.fromJson(reader)
        7 -> householdId = stringAdapter.fromJson(reader)
        8 -> pageName = stringAdapter.fromJson(reader)
        9 -> personaId = stringAdapter.fromJson(reader)
        10 -> railId = stringAdapter.fromJson(reader)
        11 -> tilePosition = tilePositionAdapter.fromJson(reader)
        12 -> tileType = stringAdapter.fromJson(reader)
        13 -> unboundId = stringAdapter.fromJson(reader)
        14 -> visitorId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No presence checks come before construction, so an empty object {} yields an
    // ImpressionEventDto with every property null.
    return ImpressionEventDto(
      boundId = boundId,
      devicePlatform = devicePlatform,
      deviceType = deviceType,
      editorialId = editorialId,
      eventTimestamp = eventTimestamp,
      experimentId = experimentId,
      gridVh = gridVh,
      householdId = householdId,
      pageName = pageName,
      personaId = personaId,
      railId = railId,
      tilePosition = tilePosition,
      tileType = tileType,
      unboundId = unboundId,
      visitorId = visitorId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImpressionEventDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written, even when its value is null.
    writer.beginObject()
    writer.name("bound_id")
    stringAdapter.toJson(writer, value_.boundId)
    writer.name("device_platform")
    stringAdapter.toJson(writer, value_.devicePlatform)
    writer.name("device_type")
    stringAdapter.toJson(writer, value_.deviceType)
    writer.name("editorial_id")
    stringAdapter.toJson(writer, value_.editorialId)
    writer.name("event_timestamp")
    eventTimestampAdapter.toJson(writer, value_.eventTimestamp)
    writer.name("experiment_id")
    stringAdapter.toJson(writer, value_.experimentId)
    writer.name("grid_vh")
    stringAdapter.toJson(writer, value_.gridVh)
    writer.name("household_id")
    stringAdapter.toJson(writer, value_.householdId)
    writer.name("page_name")
    stringAdapter.toJson(writer, value_.pageName)
    writer.name("persona_id")
    stringAdapter.toJson(writer, value_.personaId)
    writer.name("rail_id")
    stringAdapter.toJson(writer, value_.railId)
    writer.name("tile_position")
    tilePositionAdapter.toJson(writer, value_.tilePosition)
    writer.name("tile_type")
    stringAdapter.toJson(writer, value_.tileType)
    writer.name("unbound_id")
    stringAdapter.toJson(writer, value_.unboundId)
    writer.name("visitor_id")
    stringAdapter.toJson(writer, value_.visitorId)
    writer.endObject()
  }

  override fun toString(): String = buildString(100) {
      append("GeneratedJsonAdapter(").append("ImpressionTrackingRequest.PayloadImpressionEventDto.DataDto.ImpressionEventDto").append(')')
  }
}
