/*
 * Converts BannerRelationshipsDto to and from JSON. It hands the single trailers key to an adapter
 * for the nested Trailers type and ignores every other key.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BannerRelationshipsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerRelationshipsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("trailers")

  private val trailersAdapter: JsonAdapter<BannerRelationshipsDto.Trailers?> =
      moshi.adapter(BannerRelationshipsDto.Trailers::class.java, emptySet(), "trailers")

  override fun fromJson(reader: JsonReader): BannerRelationshipsDto {
    var trailers: BannerRelationshipsDto.Trailers? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both a JSON null and a missing trailers key leave trailers null, and a repeated key
        // keeps its last value.
        0 -> trailers = trailersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other name, at index -1, is skipped together with its value, so the reader stays
          // positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BannerRelationshipsDto(
        trailers = trailers
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannerRelationshipsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trailers")
    trailersAdapter.toJson(writer, value_.trailers)
    writer.endObject()
  }

  /**
   * 44 is the label's length: 21 for the prefix, 22 for BannerRelationshipsDto and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BannerRelationshipsDto").append(')') }
}
