/*
 * Converts TemplateWidgetDto.TopicDto to and from JSON, where the property labelKey travels under
 * the key "iconText" and iconImage under "iconImage". One String adapter reads and writes both
 * values. Both are required and non-null, so a topic with either key missing or null fails to
 * parse.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidgetDto_TopicDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TemplateWidgetDto.TopicDto>() {
  /**
   * Index 0 ("iconText") fills labelKey and index 1 fills iconImage. The errors thrown below pair
   * each property with its JSON key, so they cite the key the input actually used.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iconText", "iconImage")

  private val labelKeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "labelKey")

  public override fun fromJson(reader: JsonReader): TemplateWidgetDto.TopicDto {
    var labelKey: String? = null
    var iconImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          labelKey = labelKeyAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("labelKey",
              "iconText", reader)
        }
        1 -> {
          iconImage = labelKeyAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("iconImage",
              "iconImage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"iconText":"a"} gets through the loop but throws missingProperty for iconImage
    // here.
    return TemplateWidgetDto.TopicDto(
        labelKey = labelKey ?: throw MoshiUtil.missingProperty("labelKey", "iconText", reader),
        iconImage = iconImage ?: throw MoshiUtil.missingProperty("iconImage", "iconImage", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TemplateWidgetDto.TopicDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconText")
    labelKeyAdapter.toJson(writer, value_.labelKey)
    writer.name("iconImage")
    labelKeyAdapter.toJson(writer, value_.iconImage)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.TopicDto").append(')') }
}
