/*
 * Converts a GenreListDto to and from a JSON object holding the arrays "genre" and "subgenre".
 * Both arrays go through one List<GenreDto> adapter, which delegates each element to the GenreDto
 * adapter. Unknown keys are skipped on input, and both keys are always written on output.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GenreListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenreListDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

  /**
   * Types.newParameterizedType builds the generic List<GenreDto> type at runtime, because a plain
   * class literal cannot carry a type argument. Moshi then resolves the element adapter from it.
   */
  private val genreListAdapter: JsonAdapter<List<GenreDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreDto::class.java), emptySet(),
      "genre")

  override fun fromJson(reader: JsonReader): GenreListDto {
    var genre: List<GenreDto>? = null
    var subgenre: List<GenreDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> genre = genreListAdapter.fromJson(reader)
        // The same list adapter reads both arrays, so the two arrays share one element format.
        1 -> subgenre = genreListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing array stays null, which is different from an empty list written as [].
    return GenreListDto(
        genre = genre,
        subgenre = subgenre
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenreListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("genre")
    genreListAdapter.toJson(writer, value_.genre)
    writer.name("subgenre")
    genreListAdapter.toJson(writer, value_.subgenre)
    writer.endObject()
  }

  /**
   * 34 = 21 + 12 + 1, the length of "GeneratedJsonAdapter(GenreListDto)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GenreListDto").append(')') }
}
