/*
 * Converts AdvisoryDto to and from a JSON object using Moshi, with child adapters fetched once
 * when the adapter is built. Reading matches each key against a fixed name table and stores the
 * value in a local, then builds the DTO. Writing emits all four keys in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdvisoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryDto>() {
  /**
   * selectName returns a key's index in this table, so the order must match the when branches in
   * fromJson; for example, "rank" gives 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "terms",
      "pictogram",
      "rank")

  /**
   * One adapter serves both string fields, id and pictogram.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val termsAdapter: JsonAdapter<List<AdvisoryTermsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryTermsDto::class.java),
      emptySet(), "terms")

  /**
   * Uses the boxed Integer type, so a JSON null for rank reads as null instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AdvisoryDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AdvisoryDto {
    reader.beginObject()
    var id: String? = null
    var terms: List<AdvisoryTermsDto>? = null
    var pictogram: String? = null
    var rank: Int? = null
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped along with its value. A repeated key overwrites the
      // earlier value, and a missing key leaves its field null.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> terms = termsAdapter.fromJson(reader)
        2 -> pictogram = stringAdapter.fromJson(reader)
        3 -> rank = integerAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdvisoryDto(
        id = id,
        terms = terms,
        pictogram = pictogram,
        rank = rank
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AdvisoryDto?) {
    // A null DTO throws here, so callers must wrap the adapter with nullSafe to write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("terms")
    termsAdapter.toJson(writer, value.terms)
    writer.name("pictogram")
    stringAdapter.toJson(writer, value.pictogram)
    writer.name("rank")
    integerAdapter.toJson(writer, value.rank)
    writer.endObject()
  }
}
