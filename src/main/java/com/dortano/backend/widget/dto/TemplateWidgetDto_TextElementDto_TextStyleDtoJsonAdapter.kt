/*
 * Converts TemplateWidgetDto.TextElementDto.TextStyleDto to and from a JSON object holding one
 * optional "textColor" key. Every other key is skipped, so an empty object {} reads as a style
 * with a null textColor.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TemplateWidgetDto_TextElementDto_TextStyleDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TemplateWidgetDto.TextElementDto.TextStyleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("textColor")

  private val textColorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "textColor")

  public override fun fromJson(reader: JsonReader): TemplateWidgetDto.TextElementDto.TextStyleDto {
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check: an explicit null and an absent key both leave textColor null,
          // and nothing is required.
          textColor = textColorAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateWidgetDto.TextElementDto.TextStyleDto(
        textColor = textColor
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: TemplateWidgetDto.TextElementDto.TextStyleDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("textColor")
    // A null textColor is handed to the string adapter. Whether "textColor": null is emitted
    // depends on the writer's serializeNulls setting.
    textColorAdapter.toJson(writer, value_.textColor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.TextElementDto.TextStyleDto")
      .append(')')
      }
}
