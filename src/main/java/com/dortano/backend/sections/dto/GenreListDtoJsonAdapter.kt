/*
 * Converts between a GenreListDto and a JSON object holding the arrays "genre" and "subgenre". One
 * adapter, obtained from Moshi for List<GenreDto>, serves both keys, so each element is decoded by
 * whatever adapter Moshi resolves for GenreDto. A missing key or a JSON null leaves that list null
 * rather than empty, and unknown keys are skipped.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for generated class [GenreListDto]
 */
class GenreListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenreListDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

  private val genreListAdapter: JsonAdapter<List<GenreDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          GenreDto::class.java), emptySet(), "genre")

  override fun fromJson(reader: JsonReader): GenreListDto {
    reader.beginObject()

    var genre: List<GenreDto>? = null
    var subgenre: List<GenreDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> genre = genreListAdapter.fromJson(reader)
        1 -> subgenre = genreListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return GenreListDto(
      genre = genre,
      subgenre = subgenre
    )
  }

  /**
   * A null DTO throws here instead of being written as null; null lists inside it are passed on to
   * the list adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GenreListDto?) {
    if (value_ == null) {
      throw NullPointerException( """value_ was null! Wrap in .nullSafe() to write nullable values.""" )
    }
    writer.beginObject()
    writer.name("genre")
    genreListAdapter.toJson(writer, value_.genre)
    writer.name("subgenre")
    genreListAdapter.toJson(writer, value_.subgenre)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(GenreListDto)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GenreListDto").append(')')
  }
}
