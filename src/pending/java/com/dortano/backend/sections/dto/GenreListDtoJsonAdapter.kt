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

  /**
   * Index 0 is "genre" and index 1 is "subgenre"; the when branches in fromJson rely on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

  /**
   * One adapter serves both properties because both have the type List<GenreDto>? with element
   * type GenreDto.
   */
  private val genreListAdapter: JsonAdapter<List<GenreDto>?> =
      moshi.adapter(Types.j(List::class.java,
          GenreDto::class.java), emptySet(), "genre")

  override fun fromJson(reader: JsonReader): GenreListDto {
    reader.c()

    // An absent key leaves its list null rather than empty, so a missing key and an empty array
    // stay distinct.
    var genre: List<GenreDto>? = null
    var subgenre: List<GenreDto>? = null
    while (reader.r()) {
      when (reader.X0(options)) {
        0 -> genre = genreListAdapter.fromJson(reader)
        1 -> subgenre = genreListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.b1()
          reader.c1()
        }
      }
    }
    reader.m()

    return GenreListDto(
      genre = genre,
      subgenre = subgenre
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenreListDto?) {
    if (value_ == null) {
      throw NullPointerException( """value_ was null! Wrap in .nullSafe() to write nullable values.""" )
    }
    writer.k()
    writer.N0("genre")
    genreListAdapter.toJson(writer, value_.genre)
    writer.N0("subgenre")
    genreListAdapter.toJson(writer, value_.subgenre)
    writer.t()
  }

  /**
   * 34 is 21 for the prefix, 12 for "GenreListDto" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GenreListDto").append(')')
  }
}
