/*
 * Converts BannerRelationshipsDto.Trailers to and from JSON. Its only key, data, is read and
 * written through a list adapter for ShortFormDto elements, and other keys are skipped.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BannerRelationshipsDto_TrailersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerRelationshipsDto.Trailers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized List<ShortFormDto> type makes Moshi build a collection adapter that hands
   * each element to the ShortFormDto adapter.
   */
  private val dataAdapter: JsonAdapter<List<ShortFormDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java),
          emptySet(), "data")

  override fun fromJson(reader: JsonReader): BannerRelationshipsDto.Trailers {
    var data: List<ShortFormDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list, while null or an absent key gives null, so callers
        // can tell the two apart.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BannerRelationshipsDto.Trailers(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannerRelationshipsDto.Trailers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 53 is 21 for the prefix, 31 for BannerRelationshipsDto.Trailers and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("BannerRelationshipsDto.Trailers").append(')') }
}
