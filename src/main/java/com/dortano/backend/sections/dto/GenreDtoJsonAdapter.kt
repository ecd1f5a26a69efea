/*
 * Converts between a GenreDto and a JSON object with the keys "id" and "title", reading both as
 * nullable strings through one shared string adapter. fromJson reads keys in any order, skips
 * unknown ones and leaves an absent key as null. toJson always writes both keys, "id" first.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for generated class [GenreDto]
 */
class GenreDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenreDto>() {

  /**
   * The order here fixes the indices matched in fromJson: "id" is 0 and "title" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): GenreDto {
    reader.beginObject()

    var id: String? = null
    var title: String? = null
    // A key that appears twice overwrites the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return GenreDto(
      id = id,
      title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenreDto?) {
    if (value_ == null) {
      throw NullPointerException( """value_ was null! Wrap in .nullSafe() to write nullable values.""" )
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length of "GeneratedJsonAdapter(GenreDto)": 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GenreDto").append(')')
  }
}
