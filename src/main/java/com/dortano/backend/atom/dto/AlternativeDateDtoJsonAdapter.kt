/*
 * Converts AlternativeDateDto to and from a JSON object whose three keys all hold strings, so one
 * string adapter from Moshi serves every field.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlternativeDateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeDateDto>() {
  /**
   * selectName returns each key's index here: dateType is 0, type is 1 and value is 2, matching
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dateType",
      "type",
      "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dateType")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AlternativeDateDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AlternativeDateDto {
    reader.beginObject()
    var dateType: String? = null
    var type: String? = null
    var value: String? = null
    while (reader.hasNext()) {
      // An unmatched key yields -1 and is skipped with its value. A key that appears twice keeps
      // its last value.
      when (reader.selectName(options)) {
        0 -> dateType = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen stay null; for example, {"type":"x"} gives dateType null, type "x" and
    // value null.
    return AlternativeDateDto(
        dateType = dateType,
        type = type,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AlternativeDateDto?) {
    // A null DTO throws, so nullSafe wrapping is needed to write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateType")
    stringAdapter.toJson(writer, value.dateType)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
