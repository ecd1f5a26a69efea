/*
 * Reads and writes the Binge wrapper, a JSON object whose only recognized key is data, which holds
 * a list of Typed values.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dortano.backend.atom.dto.Typed

/** @see [SingleLiveEventRelationshipsDto.Binge] */
@Suppress("unused", "ClassName")
internal class SingleLiveEventRelationshipsDto_BingeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SingleLiveEventRelationshipsDto.Binge>() {

  private val optionsX: JsonReader.Options = JsonReader.Options.of("data")
  /**
   * The List<Typed> adapter is looked up from Moshi when this adapter is built, so whatever Moshi
   * supplies for the Typed interface reads and writes each element.
   */
  private val dataAdapter: JsonAdapter<List<Typed>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Typed::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): SingleLiveEventRelationshipsDto.Binge {
    reader.beginObject()
    var data: List<Typed>? = null

    while (reader.hasNext()) {
      when (reader.selectName(optionsX)) {
        -1 -> {
          reader.skipName(); reader.skipValue()
        }
        // A missing or null data key leaves data null, and other keys are skipped.
        0 -> data = dataAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return SingleLiveEventRelationshipsDto.Binge(data)
  }

  override fun toJson(writer: JsonWriter, value_: SingleLiveEventRelationshipsDto.Binge?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("data"); dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 59 matches the output: 21 prefix characters, 37 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString() = buildString(capacity = 59) {
    append("GeneratedJsonAdapter(").append("SingleLiveEventRelationshipsDto.Binge").append(')')
  }
}
