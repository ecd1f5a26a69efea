/*
 * Converts BadgingVideoFormatsDto to and from JSON, using one adapter for the videoFormat string
 * and one for the colourSpaces list of strings. Neither key is required. fromJson fills whichever
 * keys appear, skips unknown ones and passes null for any that are absent. toJson writes both
 * names in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BadgingVideoFormatsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BadgingVideoFormatsDto>() {
  /**
   * selectName returns 0 for videoFormat and 1 for colourSpaces, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoFormat", "colourSpaces")

  private val videoFormatAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "videoFormat")

  /**
   * Built from a parameterized List<String> type, so each array element is read by Moshi's String
   * adapter.
   */
  private val colourSpacesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "colourSpaces")

  override fun fromJson(reader: JsonReader): BadgingVideoFormatsDto {
    var videoFormat: String? = null
    var colourSpaces: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> videoFormat = videoFormatAdapter.fromJson(reader)
        // For {"colourSpaces":[]} this sets an empty list and leaves videoFormat null, while an
        // explicit null stores null.
        1 -> colourSpaces = colourSpacesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BadgingVideoFormatsDto(
        videoFormat = videoFormat,
        colourSpaces = colourSpaces
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgingVideoFormatsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoFormat")
    videoFormatAdapter.toJson(writer, value_.videoFormat)
    writer.name("colourSpaces")
    colourSpacesAdapter.toJson(writer, value_.colourSpaces)
    writer.endObject()
  }

  /**
   * 44 is 21 for the prefix, 22 for BadgingVideoFormatsDto and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BadgingVideoFormatsDto").append(')') }
}
