/*
 * Converts a CtaStyleDto to and from a JSON object with the optional string keys imageUrl,
 * backgroundColor and textColor. Any key may be absent or null, and the property is then null.
 * Because no key is required, {} reads as an object with all three properties null, and unknown
 * keys are skipped.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.TemplateWidgetDto.CtaDto.CtaStyleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TemplateWidgetDto_CtaDto_CtaStyleDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CtaStyleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "backgroundColor",
      "textColor")

  /**
   * Typed String?, so a JSON null is returned as null rather than throwing; all three fields share
   * this adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.CtaDto.CtaStyleDto")
      append(')') }

  public override fun fromJson(reader: JsonReader): CtaStyleDto {
    var imageUrl: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader)
        1 -> backgroundColor = stringAdapter.fromJson(reader)
        2 -> textColor = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CtaStyleDto(
      imageUrl = imageUrl,
      backgroundColor = backgroundColor,
      textColor = textColor
    )
  }

  /**
   * Writes all three keys in a fixed order, passing null properties to the writer as they stand.
   */
  public override fun toJson(writer: JsonWriter, value_: CtaStyleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.endObject()
  }
}
