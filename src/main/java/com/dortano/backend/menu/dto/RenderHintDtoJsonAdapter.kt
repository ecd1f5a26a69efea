/*
 * Reads and writes RenderHintDto as a JSON object whose only known member is "groupTemplate", with
 * the string value handled by an adapter from the supplied Moshi instance. Unknown members are
 * skipped on reading, and a missing or null groupTemplate yields a DTO with a null field.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RenderHintDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RenderHintDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupTemplate")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "groupTemplate")

  public override fun fromJson(reader: JsonReader): RenderHintDto {
    var groupTemplate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // groupTemplate
          groupTemplate = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader on the next member, even when the
          // unknown value is an object or an array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RenderHintDto(
      groupTemplate = groupTemplate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RenderHintDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupTemplate")
    stringAdapter.toJson(writer, value_.groupTemplate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RenderHintDto").append(')')
  }
}
