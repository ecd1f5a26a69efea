/*
 * Maps SingleLiveEventRelationshipsDto.Collections to and from a JSON object with the single key
 * "data", a list of GroupDto, reading and writing that value through one list adapter that Moshi
 * builds for List<GroupDto>.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SingleLiveEventRelationshipsDto_CollectionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleLiveEventRelationshipsDto.Collections>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<List<GroupDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupDto::class.java), emptySet(), "data")

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("SingleLiveEventRelationshipsDto.Collections").append(')')
      }

  public override fun fromJson(reader: JsonReader): SingleLiveEventRelationshipsDto.Collections {
    // beginObject fails unless the next token opens an object, so a JSON null in place of the
    // object is not accepted on read either.
    reader.beginObject()
    var data: List<GroupDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name has to be consumed before its value, so skipName comes first; skipValue then
          // drops the whole value, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SingleLiveEventRelationshipsDto.Collections(
        data = data,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SingleLiveEventRelationshipsDto.Collections?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
