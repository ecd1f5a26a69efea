/*
 * Serializes SingleLiveEventRelationshipsDto.Recs, an object holding only an optional list of
 * RecDto under "data", and parses it back, ignoring any other keys in the input.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dortano.backend.atom.dto.RecDto

internal class SingleLiveEventRelationshipsDto_RecsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleLiveEventRelationshipsDto.Recs>() {
  /**
   * selectName returns the position of a matched name in this list, here only 0, or -1 for any
   * other name, and fromJson branches on that number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<List<RecDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecDto::class.java), emptySet(), "data")

  /**
   * 58 is the exact length: 21 for the prefix, 36 for "SingleLiveEventRelationshipsDto.Recs" and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SingleLiveEventRelationshipsDto.Recs").append(')')
      }

  public override fun fromJson(reader: JsonReader): SingleLiveEventRelationshipsDto.Recs {
    reader.beginObject()
    var data: List<RecDto>? = null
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
    return SingleLiveEventRelationshipsDto.Recs(
        data = data,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SingleLiveEventRelationshipsDto.Recs?) {
    // A null value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
