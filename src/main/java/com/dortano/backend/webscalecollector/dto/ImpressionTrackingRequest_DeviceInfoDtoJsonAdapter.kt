/*
 * Reads and writes the device_info object as DeviceInfoDto, which carries one optional platform
 * string; unknown keys are skipped and no field is required.
 */
package com.dortano.backend.webscalecollector.dto

import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.DeviceInfoDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImpressionTrackingRequest_DeviceInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceInfoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("platform")

  private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  override fun fromJson(reader: JsonReader): DeviceInfoDto {
    reader.beginObject()
    var platform: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
        // No null or presence check here, so both {} and {"platform": null} produce
        // DeviceInfoDto(platform = null).
        0 -> platform = platformAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DeviceInfoDto(
      platform = platform
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    // The platform name is always written, even when its value is null.
    platformAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ImpressionTrackingRequest.DeviceInfoDto").append(')')
  }
}
