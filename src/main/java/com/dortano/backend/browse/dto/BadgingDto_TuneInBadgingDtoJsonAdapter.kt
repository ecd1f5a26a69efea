/*
 * Reads and writes BadgingDto.TuneInBadgingDto as a JSON object with "message", "value" and
 * "renderHint" keys. Both string fields go through one nullable String adapter, and renderHint is
 * handed to whatever adapter Moshi supplies for RenderHintDto. fromJson collects the fields in any
 * order and ignores unknown names, then builds the DTO. toJson writes the three keys in a fixed
 * order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgingDto_TuneInBadgingDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<BadgingDto.TuneInBadgingDto>() {
  /**
   * The option indices follow this order: 0 is message, 1 is value and 2 is renderHint. The
   * branches in fromJson depend on it, so reordering these names changes which field each key
   * fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "value", "renderHint")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter<RenderHintDto?>(RenderHintDto::class.java, emptySet(), "renderHint")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BadgingDto.TuneInBadgingDto").append(')') }

  override fun fromJson(reader: JsonReader): BadgingDto.TuneInBadgingDto {
    var message: String? = null
    var value: String? = null
    var renderHint: RenderHintDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(reader)
        // Here value is a string, unlike the Int in the live badge, so the same String adapter
        // used for message decodes it.
        1 -> value = messageAdapter.fromJson(reader)
        2 -> renderHint = renderHintAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BadgingDto.TuneInBadgingDto(
        message = message,
        value = value,
        renderHint = renderHint
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgingDto.TuneInBadgingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("value")
    messageAdapter.toJson(writer, value_.value)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.endObject()
  }
}
