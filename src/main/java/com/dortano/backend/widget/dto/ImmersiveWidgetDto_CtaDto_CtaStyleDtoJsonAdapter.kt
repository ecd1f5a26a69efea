/*
 * Reads and writes a CTA style object with three optional string fields: imageUrl, backgroundColor
 * and textColor. All three fields share one String adapter from Moshi. No field is required, so an
 * empty JSON object {} yields a style with every property null. Unknown keys are skipped, and
 * toJson names all three keys in a fixed order.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CtaDto.CtaStyleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImmersiveWidgetDto_CtaDto_CtaStyleDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImmersiveWidgetDto.CtaDto.CtaStyleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "backgroundColor",
      "textColor")

  /**
   * This adapter serves all three fields, even though it is requested under the name imageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  public override fun fromJson(reader: JsonReader): CtaStyleDto {
    var imageUrl: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here: a JSON null leaves the property null, the same result as an
        // absent key.
        0 -> imageUrl = stringAdapter.fromJson(reader)
        1 -> backgroundColor = stringAdapter.fromJson(reader)
        2 -> textColor = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is validated; for example {"textColor":"#fff","x":1} yields imageUrl=null,
    // backgroundColor=null and textColor="#fff".
    return CtaStyleDto(
        imageUrl = imageUrl,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
  }

  /**
   * Each property goes to the writer even when it is null, so whether a null key appears in the
   * output depends on the writer's null handling.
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

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.CtaDto.CtaStyleDto").append(')')
  }
}
