/*
 * Converts the data object inside each event to DataDto: a required custom_attributes object
 * handled by the ImpressionEventDto adapter, plus three optional strings. A single String adapter,
 * customEventTypeAdapter, serves custom_event_type, event_name and session_uuid in both
 * directions. Changing that adapter's setup therefore changes all three fields. Reading accepts
 * any key order and ignores extra keys, and only custom_attributes can make it throw for a missing
 * or null value.
 */
package com.dortano.backend.webscalecollector.dto

import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.PayloadImpressionEventDto.DataDto
import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.PayloadImpressionEventDto.DataDto.ImpressionEventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImpressionTrackingRequest_PayloadImpressionEventDto_DataDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DataDto>() {
  /**
   * Indices 0 to 3 follow this order; event_name and session_uuid have no adapter of their own and
   * reuse the String adapter through branches 2 and 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("custom_attributes",
      "custom_event_type", "event_name", "session_uuid")

  private val customAttributesAdapter: JsonAdapter<ImpressionEventDto> =
      moshi.adapter(ImpressionEventDto::class.java, emptySet(), "customAttributes")

  private val customEventTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customEventType")

  override fun fromJson(reader: JsonReader): DataDto {
    reader.beginObject()
    var customAttributes: ImpressionEventDto? = null
    var customEventType: String? = null
    var eventName: String? = null
    var sessionUuid: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          customAttributes = customAttributesAdapter.fromJson(reader)
          if (customAttributes == null) {
            throw MoshiUtil.unexpectedNull("customAttributes", "custom_attributes", reader)
          }
        }
        // Branches 1 to 3 accept null or missing values, leaving the matching property null.
        1 -> customEventType = customEventTypeAdapter.fromJson(reader)
        2 -> eventName = customEventTypeAdapter.fromJson(reader)
        3 -> sessionUuid = customEventTypeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"event_name": "x"} reads fine in the loop but fails here, because
    // custom_attributes never appeared.
    if (customAttributes == null) {
      throw MoshiUtil.missingProperty("customAttributes", "custom_attributes", reader)
    }
    return DataDto(
      customAttributes = customAttributes,
      customEventType = customEventType,
      eventName = eventName,
      sessionUuid = sessionUuid
    )
  }

  override fun toJson(writer: JsonWriter, value_: DataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed: custom_attributes, custom_event_type, event_name, session_uuid.
    writer.beginObject()
    writer.name("custom_attributes")
    customAttributesAdapter.toJson(writer, value_.customAttributes)
    writer.name("custom_event_type")
    customEventTypeAdapter.toJson(writer, value_.customEventType)
    writer.name("event_name")
    customEventTypeAdapter.toJson(writer, value_.eventName)
    writer.name("session_uuid")
    customEventTypeAdapter.toJson(writer, value_.sessionUuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("ImpressionTrackingRequest.PayloadImpressionEventDto.DataDto").append(')')
  }
}
