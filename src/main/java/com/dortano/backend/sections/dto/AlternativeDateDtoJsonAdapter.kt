/*
 * Converts AlternativeDateDto to and from a JSON object with Moshi through one nullable string
 * adapter shared by all three fields. fromJson scans names by index in the options table, skips
 * unknown keys and builds the DTO when the object ends. toJson writes dateType, type and value in
 * that order, nulls included.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AlternativeDateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeDateDto>() {
  /**
   * Index 0 is dateType, 1 is type and 2 is value; the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dateType", "type", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "dateType")

  override fun fromJson(reader: JsonReader): AlternativeDateDto {
    var dateType: String? = null
    var type: String? = null
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateType = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        // A repeated key overwrites the earlier one, so the last one wins.
        2 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlternativeDateDto(
        dateType = dateType,
        type = type,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value: AlternativeDateDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateType")
    nullableStringAdapter.toJson(writer, value.dateType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("value")
    // Here value is the DTO parameter, so value.value reads its value field.
    nullableStringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("AlternativeDateDto").append(')')
  }
}
