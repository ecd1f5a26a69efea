/*
 * Converts LinkedServiceKeyDto to and from a JSON object with the keys name, serviceKey and
 * formatType. All three keys are read and written through one nullable String adapter. fromJson
 * walks the object once and matches each key by its position in options. A key that is absent or
 * null leaves its property null, and a repeated key keeps its last value.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkedServiceKeyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkedServiceKeyDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "serviceKey", "formatType")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): LinkedServiceKeyDto {
    var name: String? = null
    var serviceKey: String? = null
    var formatType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0, 1 or 2 for the keys in options, in that order, and -1 for any other
      // key.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> serviceKey = stringAdapter.fromJson(reader)
        2 -> formatType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkedServiceKeyDto(
        name = name,
        serviceKey = serviceKey,
        formatType = formatType
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkedServiceKeyDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("serviceKey")
    stringAdapter.toJson(writer, value_.serviceKey)
    writer.name("formatType")
    stringAdapter.toJson(writer, value_.formatType)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the text: 21 characters for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LinkedServiceKeyDto").append(')')
    }
}
