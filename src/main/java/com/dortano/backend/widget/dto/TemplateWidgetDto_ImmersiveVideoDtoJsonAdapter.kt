/*
 * Converts an ImmersiveVideoDto to and from a JSON object with the two required string keys
 * portrait and landscape. fromJson throws if either key is missing or holds null, skips unknown
 * keys, and lets a repeated key overwrite the earlier value. toJson writes both keys in that
 * order.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.TemplateWidgetDto.ImmersiveVideoDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidgetDto_ImmersiveVideoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImmersiveVideoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portrait")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.ImmersiveVideoDto")
      append(')') }

  public override fun fromJson(reader: JsonReader): ImmersiveVideoDto {
    var portrait: String? = null
    var landscape: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once, while a missing key is caught only after the whole
        // object has been read.
        0 -> portrait = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("portrait",
            "portrait", reader)
        1 -> landscape = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("landscape",
            "landscape", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImmersiveVideoDto(
      portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
      landscape = landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ImmersiveVideoDto?) {
    // Throws for a null DTO; wrapping this adapter with nullSafe() handles null before this code
    // is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    stringAdapter.toJson(writer, value_.portrait)
    writer.name("landscape")
    stringAdapter.toJson(writer, value_.landscape)
    writer.endObject()
  }
}
