/*
 * Converts FactsDto to and from a JSON object. It matches each key against a prebuilt options
 * table and reads both values through one shared string adapter. Keys it does not recognise are
 * skipped. toJson writes both keys in a fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FactsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FactsDto>() {
  /**
   * Each name's position here is what selectName returns, so any reordering must be matched by the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("factIcon", "factText")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "factIcon")

  /**
   * The capacity of 30 is the exact length of the result: 21 characters of prefix, 8 for FactsDto
   * and 1 for the bracket.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FactsDto").append(')')
  }

  override fun fromJson(reader: JsonReader): FactsDto {
    var factIcon: String? = null
    var factText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> factIcon = stringAdapter.fromJson(reader)
        1 -> factText = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FactsDto(
      factIcon = factIcon,
      factText = factText,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FactsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("factIcon")
    stringAdapter.toJson(writer, value_.factIcon)
    writer.name("factText")
    stringAdapter.toJson(writer, value_.factText)
    writer.endObject()
  }
}
