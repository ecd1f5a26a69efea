/*
 * Reads and writes FanCriticRatingDto as a JSON object. fromJson starts every property at null and
 * fills each key that appears, using a type-specific adapter resolved once at construction. Other
 * keys are skipped, so a missing key leaves null and a repeated key keeps its last value. toJson
 * writes all four keys in declaration order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class FanCriticRatingDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FanCriticRatingDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "fanScore",
      "criticScore", "tags")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  /**
   * javaObjectType asks for the boxed Integer so the property can hold null. One adapter serves
   * both scores, and Moshi's int reading rejects a fractional value such as 87.5 instead of
   * truncating it.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fanScore")

  /**
   * The parameterized List<String> type makes Moshi resolve a list adapter with String elements.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * The capacity of 40 is 21 prefix characters, plus 18 for the class name, plus 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FanCriticRatingDto").append(')')
  }

  override fun fromJson(reader: JsonReader): FanCriticRatingDto {
    var source: String? = null
    var fanScore: Int? = null
    var criticScore: Int? = null
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> source = stringAdapter.fromJson(reader)
        1 -> fanScore = integerAdapter.fromJson(reader)
        2 -> criticScore = integerAdapter.fromJson(reader)
        3 -> tags = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FanCriticRatingDto(
      source = source,
      fanScore = fanScore,
      criticScore = criticScore,
      tags = tags,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FanCriticRatingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("fanScore")
    integerAdapter.toJson(writer, value_.fanScore)
    writer.name("criticScore")
    integerAdapter.toJson(writer, value_.criticScore)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
