/*
 * Maps each element of the events array to PayloadImpressionEventDto, pairing a required data
 * object with an optional event_type string. The data object is converted by the nested DataDto
 * adapter that Moshi supplies. Keys are matched by their position in options, and unknown keys are
 * skipped. data is enforced twice: an explicit null throws while reading, and an absent key throws
 * after the object closes.
 */
package com.dortano.backend.webscalecollector.dto

import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.PayloadImpressionEventDto
import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.PayloadImpressionEventDto.DataDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImpressionTrackingRequest_PayloadImpressionEventDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayloadImpressionEventDto>() {
  /**
   * data is index 0 and event_type is index 1, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "event_type")

  private val dataDtoAdapter: JsonAdapter<DataDto> = moshi.adapter(DataDto::class.java, emptySet(),
      "dataDto")

  private val eventTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventType")

  override fun fromJson(reader: JsonReader): PayloadImpressionEventDto {
    reader.beginObject()
    var dataDto: DataDto? = null
    var eventType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dataDto = dataDtoAdapter.fromJson(reader)
          if (dataDto == null) {
            throw MoshiUtil.unexpectedNull("dataDto", "data", reader)
          }
        }
        // event_type may be absent or null, in which case eventType stays null.
        1 -> eventType = eventTypeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"event_type": "view"} reads without error in the loop but fails here, because data
    // never appeared.
    if (dataDto == null) {
      throw MoshiUtil.missingProperty("dataDto", "data", reader)
    }
    return PayloadImpressionEventDto(
      dataDto = dataDto,
      eventType = eventType
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayloadImpressionEventDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes data before event_type, each through the same adapter used for reading.
    writer.beginObject()
    writer.name("data")
    dataDtoAdapter.toJson(writer, value_.dataDto)
    writer.name("event_type")
    eventTypeAdapter.toJson(writer, value_.eventType)
    writer.endObject()
  }

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("ImpressionTrackingRequest.PayloadImpressionEventDto").append(')')
  }
}
