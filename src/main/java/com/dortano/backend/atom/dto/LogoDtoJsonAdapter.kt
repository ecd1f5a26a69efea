/*
 * Converts between a JSON object and LogoDto, routing all three string properties through one
 * shared string adapter from Moshi. fromJson assigns by the index selectName returns and leaves a
 * property null when its key is absent, so absent and null read the same; toJson always writes all
 * three keys in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "RedundantVisibilityModifier",
    "NoConsecutiveBlankLines",
    "NoSemicolons",
)
public class LogoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "template", "type")

  /**
   * The "key" argument only labels the lookup; this one adapter also serves template and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LogoDto").append(')')
  }

  override fun fromJson(reader: JsonReader): LogoDto {
    var key: String? = null
    var template: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // No null check here, unlike required fields elsewhere, so whatever the adapter yields,
        // null included, is kept.
        0 -> key = stringAdapter.fromJson(reader)
        1 -> template = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return LogoDto(
      key = key,
      template = template,
      type = type,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("template")
    stringAdapter.toJson(writer, value_.template)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
