/*
 * Converts a text element to and from JSON; it has a required label and an optional nested style.
 * The style object is handed to whatever adapter Moshi returns for TextStyleDto, so nested parsing
 * and writing are delegated. The label must be present and non-null. A missing or null style
 * leaves the property null, and unknown keys are skipped.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.TextElementDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.TextElementDto.TextStyleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImmersiveWidgetDto_TextElementDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImmersiveWidgetDto.TextElementDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "style")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * This adapter is typed as nullable because style may be absent or JSON null, and no null check
   * follows its read.
   */
  private val textStyleDtoAdapter: JsonAdapter<ImmersiveWidgetDto.TextElementDto.TextStyleDto?> =
      moshi.adapter(ImmersiveWidgetDto.TextElementDto.TextStyleDto::class.java, emptySet(),
      "style")

  public override fun fromJson(reader: JsonReader): TextElementDto {
    var label: String? = null
    var style: TextStyleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "label",
              reader)
        }
        // A JSON null for style is stored as null, the same result as leaving the key out.
        1 -> style = textStyleDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"label":"Shop","style":{"textColor":"#000"}} yields label "Shop" and a style
    // whose textColor is "#000".
    return TextElementDto(
        label = label ?: throw MoshiUtil.missingProperty("label", "label", reader),
        style = style
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextElementDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("style")
    // The nested style is written by the delegate adapter inside this object's braces.
    textStyleDtoAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.TextElementDto").append(')')
  }
}
