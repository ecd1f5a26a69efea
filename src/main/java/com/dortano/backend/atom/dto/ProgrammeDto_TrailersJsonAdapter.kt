/*
 * Converts ProgrammeDto.Trailers to and from a JSON object with a single "data" key, passing the
 * list to a List<ShortFormDto> adapter built once from Moshi. It has no required field, so any
 * object, even {}, reads back as Trailers with data null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A [JsonAdapter] that uses the underlying [Moshi] to convert between the [ProgrammeDto.Trailers]
 * model and its json payload.
 * 
 */
internal class ProgrammeDto_TrailersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProgrammeDto.Trailers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType builds the List<ShortFormDto> type, so Moshi returns an adapter
   * that knows the element type rather than a raw list.
   */
  private val dataAdapter: JsonAdapter<List<ShortFormDto>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, ShortFormDto::class.java), emptySet(), "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ProgrammeDto.Trailers").append(')')
  }

  override fun fromJson(reader: JsonReader): ProgrammeDto.Trailers {
      var data: List<ShortFormDto>? = null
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
      // Reading stops at the closing brace, so {"data":null,"x":1} yields data null.
      reader.endObject()
      return ProgrammeDto.Trailers(
          data = data,
      )
  }

  override fun toJson(writer: JsonWriter, value: ProgrammeDto.Trailers?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      dataAdapter.toJson(writer, value.data)
      writer.endObject()
  }
}
