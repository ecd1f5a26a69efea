/*
 * Reads and writes the two-field device entry as a JSON object using one shared string adapter;
 * reading ignores unknown keys and writing always emits platform then type.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FormatsHDAvailabilityAvailableDevicesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormatsHDAvailabilityAvailableDevicesDto>() {
  /**
   * Index 0 is platform and 1 is type, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  /**
   * Missing keys stay null; a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): FormatsHDAvailabilityAvailableDevicesDto {
    var platform: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> platform = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FormatsHDAvailabilityAvailableDevicesDto(
      platform = platform,
      type = type,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: FormatsHDAvailabilityAvailableDevicesDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, `value`.platform)
    writer.name("type")
    stringAdapter.toJson(writer, `value`.type)
    writer.endObject()
  }

  /**
   * Capacity 62 is 21 for the prefix, 40 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("FormatsHDAvailabilityAvailableDevicesDto").append(')')
  }
}
