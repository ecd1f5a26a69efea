/*
 * Converts the collections wrapper to and from JSON: a single data key carrying a list of
 * GroupDto, handled by a list adapter fetched from Moshi once per adapter instance. The input must
 * be an object. Unrelated keys are skipped, a repeated data key keeps its last value, and an
 * absent one gives null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SeriesRelationshipsDto_CollectionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeriesRelationshipsDto.Collections>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<List<GroupDto>?> =
      moshi.adapter<List<GroupDto>?>(Types.newParameterizedType(List::class.java,
      GroupDto::class.java), emptySet(), "data")


  override fun fromJson(reader: JsonReader): SeriesRelationshipsDto.Collections {
    var data: List<GroupDto>? = null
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
    return SeriesRelationshipsDto.Collections(
        data = data,
    )
  }

  /**
   * Only a non-null wrapper is accepted, but its data, even when null, is still handed to the list
   * adapter after the data name.
   */
  override fun toJson(writer: JsonWriter, value_: SeriesRelationshipsDto.Collections?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 56 counts 21 for the prefix, 34 for SeriesRelationshipsDto.Collections and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SeriesRelationshipsDto.Collections").append(')')
  }
}
