/*
 * Reads and writes an immersive video object that holds two required strings, portrait and
 * landscape, through one shared String adapter. fromJson accepts the keys in any order and skips
 * unknown ones. It rejects a JSON null as soon as it is read, and it throws for a missing key only
 * after the object is closed. toJson writes portrait and then landscape.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.ImmersiveVideoDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImmersiveWidgetDto_ImmersiveVideoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImmersiveWidgetDto.ImmersiveVideoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portrait")

  public override fun fromJson(reader: JsonReader): ImmersiveVideoDto {
    var portrait: String? = null
    var landscape: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If portrait is repeated, the later value overwrites the earlier one, and only the last
        // value reaches the constructor.
        0 -> {
          portrait = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("portrait",
              "portrait", reader)
        }
        1 -> {
          landscape = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("landscape",
              "landscape", reader)
        }
        -1 -> {
          // Consuming both the name and the value of an unknown key keeps the reader positioned at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"portrait":"p.mp4"} fails here with a missing-property error for landscape,
    // after the whole object has been consumed.
    return ImmersiveVideoDto(
        portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
        landscape = landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader)
    )
  }

  /**
   * Both fields are non-null in the object, so both keys are always written with string values.
   */
  public override fun toJson(writer: JsonWriter, value_: ImmersiveVideoDto?) {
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

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.ImmersiveVideoDto").append(')')
  }
}
