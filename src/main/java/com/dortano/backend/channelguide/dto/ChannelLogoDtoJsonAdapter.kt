/*
 * Converts ChannelLogoDto to and from a JSON object keyed Default, Dark and Light, reading all
 * three through one shared String adapter. fromJson accepts the keys in any order, skips others,
 * and builds the object only after the closing brace is consumed; toJson writes all three keys in
 * that fixed order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChannelLogoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelLogoDto>() {
  /**
   * selectName returns a matched key's position in this list, and the when branches in fromJson
   * rely on those positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Default", "Dark", "Light")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "default")

  /**
   * 36 is the label's exact length: 21 for the prefix, 14 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ChannelLogoDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ChannelLogoDto {
    var default: String? = null
    var dark: String? = null
    var light: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that never appears leaves its field null, and a repeated key keeps its last value.
        0 -> default = stringAdapter.fromJson(reader)
        1 -> dark = stringAdapter.fromJson(reader)
        2 -> light = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelLogoDto(
        default = default,
        dark = dark,
        light = light,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelLogoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Default")
    stringAdapter.toJson(writer, value_.default)
    writer.name("Dark")
    stringAdapter.toJson(writer, value_.dark)
    writer.name("Light")
    stringAdapter.toJson(writer, value_.light)
    writer.endObject()
  }
}
