/*
 * Converts AlternativeDate to and from a JSON object with keys dateType, type and value. fromJson
 * fills locals as names match the options table, so a repeated key keeps its last value, and
 * builds the result after endObject; toJson emits the three keys in that order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AlternativeDateJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dateType", "type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateType")

  public override fun fromJson(reader: JsonReader): AlternativeDate {
    var dateType: String? = null
    var type: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateType = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key's value is skipped whole so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlternativeDate(
        dateType = dateType,
        type = type,
        `value` = value
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AlternativeDate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dateType")
    stringAdapter.toJson(writer, value_.dateType)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length: 21 for the prefix, 15 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AlternativeDate").append(')') }
}
