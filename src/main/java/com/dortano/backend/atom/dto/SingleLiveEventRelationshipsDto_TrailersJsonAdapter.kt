/*
 * Converts SingleLiveEventRelationshipsDto.Trailers to and from JSON. Its one field, a nullable
 * list of ShortFormDto, sits under the key "data" and goes through a Moshi list adapter in both
 * directions, while unknown keys are skipped on read.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SingleLiveEventRelationshipsDto_TrailersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleLiveEventRelationshipsDto.Trailers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType builds the List<ShortFormDto> type, so Moshi returns a list adapter
   * that handles each element with ShortFormDto's adapter.
   */
  private val dataAdapter: JsonAdapter<List<ShortFormDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java), emptySet(), "data")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SingleLiveEventRelationshipsDto.Trailers").append(')')
      }

  public override fun fromJson(reader: JsonReader): SingleLiveEventRelationshipsDto.Trailers {
    reader.beginObject()
    var data: List<ShortFormDto>? = null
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
    return SingleLiveEventRelationshipsDto.Trailers(
        data = data,
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: SingleLiveEventRelationshipsDto.Trailers?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The calls must stay in this order: beginObject, name, value, endObject. Inside an object the
    // writer rejects a value that has no preceding name.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
