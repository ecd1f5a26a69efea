/*
 * Converts between BadgingDto.LiveBadgingDto and a JSON object holding a nullable "message" string
 * and a nullable integer "value". Reading walks the object once and matches each name against a
 * fixed options table. It hands each matched value to that field's adapter and drops unknown
 * names. Writing emits the fields in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgingDto_LiveBadgingDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<BadgingDto.LiveBadgingDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "value")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null decodes to
   * null rather than failing as a primitive int would.
   */
  private val valueAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "value")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BadgingDto.LiveBadgingDto").append(')') }

  override fun fromJson(reader: JsonReader): BadgingDto.LiveBadgingDto {
    var message: String? = null
    var value: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options (0 for "message", 1 for "value") or -1 for any
      // other name; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(reader)
        1 -> value = valueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BadgingDto.LiveBadgingDto(
        message = message,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgingDto.LiveBadgingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
