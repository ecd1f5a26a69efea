/*
 * Reads and writes the campaigns wrapper, a JSON object whose only recognised key, data, holds a
 * list of SponsorDto. The list goes through an adapter resolved from Moshi at construction. On
 * read, other keys are skipped and a missing data key leaves data null; on write, the data key is
 * always emitted.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SeriesRelationshipsDto_CampaignsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeriesRelationshipsDto.Campaigns>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType builds List<SponsorDto> at runtime, because erasure would otherwise
   * drop the element type.
   */
  private val dataAdapter: JsonAdapter<List<SponsorDto>?> =
      moshi.adapter<List<SponsorDto>?>(Types.newParameterizedType(List::class.java,
      SponsorDto::class.java), emptySet(), "data")


  override fun fromJson(reader: JsonReader): SeriesRelationshipsDto.Campaigns {
    var data: List<SponsorDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesRelationshipsDto.Campaigns(
        data = data,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto.Campaigns?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 54 is 21 for the prefix, 32 for SeriesRelationshipsDto.Campaigns and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto.Campaigns").append(')')
  }
}
