/*
 * Converts TemplateWidgetDto.TextElementDto to and from a JSON object with "label" and "style",
 * passing the nested style object to the adapter Moshi supplies for TextStyleDto. Unknown keys are
 * skipped, so extra fields in the input do not fail parsing.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidgetDto_TextElementDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TemplateWidgetDto.TextElementDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "style")

  private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * The type is nullable, so unlike label, both a JSON null and an absent "style" end as a null
   * style.
   */
  private val styleAdapter: JsonAdapter<TemplateWidgetDto.TextElementDto.TextStyleDto?> =
      moshi.adapter(TemplateWidgetDto.TextElementDto.TextStyleDto::class.java, emptySet(), "style")

  public override fun fromJson(reader: JsonReader): TemplateWidgetDto.TextElementDto {
    var label: String? = null
    var style: TemplateWidgetDto.TextElementDto.TextStyleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // label is mandatory: a JSON null throws unexpectedNull here, and an absent key throws
          // missingProperty when the DTO is built below.
          label = labelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "label",
              reader)
        }
        1 -> {
          style = styleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateWidgetDto.TextElementDto(
        label = label ?: throw MoshiUtil.missingProperty("label", "label", reader),
        style = style
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TemplateWidgetDto.TextElementDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    labelAdapter.toJson(writer, value_.label)
    // The name is always written. With a null style, whether the pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("style")
    styleAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.TextElementDto").append(')')
      }
}
