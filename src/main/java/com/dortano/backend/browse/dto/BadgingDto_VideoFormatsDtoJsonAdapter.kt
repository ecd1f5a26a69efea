/*
 * Maps BadgingDto.VideoFormatsDto to and from a one-key JSON object holding an optional
 * "videoFormat" string. fromJson consumes the whole object and keeps the last "videoFormat" it
 * sees. It skips every other name with its value, so extra fields in the input do not stop
 * decoding. An absent key yields a null videoFormat. toJson rejects a null DTO and writes the
 * single field.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgingDto_VideoFormatsDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<BadgingDto.VideoFormatsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("videoFormat")

  private val videoFormatAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "videoFormat")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BadgingDto.VideoFormatsDto").append(')') }

  override fun fromJson(reader: JsonReader): BadgingDto.VideoFormatsDto {
    var videoFormat: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> videoFormat = videoFormatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BadgingDto.VideoFormatsDto(
        videoFormat = videoFormat
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgingDto.VideoFormatsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoFormat")
    videoFormatAdapter.toJson(writer, value_.videoFormat)
    writer.endObject()
  }
}
