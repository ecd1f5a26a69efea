/*
 * Converts an HtmlWidgetDto to and from a JSON object with "accessibility" and "content" strings,
 * skipping any other names. Unlike the EnrichedError adapters, it keeps no bitmask and no
 * reflective constructor. A missing name simply leaves its local at null, and the primary
 * constructor is called every time.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HtmlWidgetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HtmlWidgetDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessibility", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessibility")

  public override fun fromJson(reader: JsonReader): HtmlWidgetDto {
    reader.beginObject()
    var accessibility: String? = null
    var content: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated name overwrites the earlier value; an absent one stays null.
        0 -> accessibility = stringAdapter.fromJson(reader)
        1 -> content = stringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return HtmlWidgetDto(
        accessibility = accessibility,
        content = content
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HtmlWidgetDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written in the same order as the options list, whatever their values.
    writer.beginObject()
    writer.name("accessibility")
    stringAdapter.toJson(writer, value_.accessibility)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the built string: 21 for the prefix, 13 for the class name and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HtmlWidgetDto").append(')')
  }
}
