/*
 * Reads and writes a text style with one optional string, textColor. Any JSON object is accepted:
 * textColor is taken if present, a JSON null or an absent key leaves it null, and every other key
 * is skipped. toJson writes an object with that single key.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.TextElementDto.TextStyleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImmersiveWidgetDto_TextElementDto_TextStyleDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImmersiveWidgetDto.TextElementDto.TextStyleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("textColor")

  /**
   * Because the adapter is nullable, a JSON null for textColor is kept as null instead of raising
   * an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "textColor")

  public override fun fromJson(reader: JsonReader): TextStyleDto {
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If textColor appears twice, the last value is used.
        0 -> textColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} and {"textColor":null} both give textColor = null.
    return TextStyleDto(
        textColor = textColor
    )
  }

  /**
   * Exactly one key is written, so reading the output back gives an equal textColor.
   */
  public override fun toJson(writer: JsonWriter, value_: TextStyleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.TextElementDto.TextStyleDto").append(')')
  }
}
