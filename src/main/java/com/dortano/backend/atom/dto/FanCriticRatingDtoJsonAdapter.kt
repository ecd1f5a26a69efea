/*
 * Converts FanCriticRatingDto to and from JSON using three adapters taken from Moshi at
 * construction: boxed integers for the four count and score fields, strings for source, and a list
 * of strings for tags. fromJson dispatches on the index selectName returns and builds the DTO only
 * after endObject, so each field keeps the last value seen for its key or stays null. toJson emits
 * all six keys in declaration order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated File
 */
@Suppress("WildcardImport", "NoUnusedImports", "MaxLineLength")
public class FanCriticRatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FanCriticRatingDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("criticReviewCount", "criticScore",
      "fanReviewCount", "fanScore", "source", "tags")

  /**
   * javaObjectType asks for java.lang.Integer rather than primitive int, matching the nullable
   * Int? fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "criticReviewCount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  /**
   * Built from List<String> through Types, so Moshi selects its collection adapter with String
   * elements.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  override fun fromJson(reader: JsonReader): FanCriticRatingDto {
    reader.beginObject()
    var _criticReviewCount: Int? = null
    var _criticScore: Int? = null
    var _fanReviewCount: Int? = null
    var _fanScore: Int? = null
    var _source: String? = null
    var _tags: List<String>? = null
    while(reader.hasNext()) {
      // Indices 0 to 3 are the four integer keys, 4 is source and 5 is tags, following the order
      // of options.
      when(reader.selectName(options)) {
        0 -> _criticReviewCount = nullableIntAdapter.fromJson(reader)
        1 -> _criticScore = nullableIntAdapter.fromJson(reader)
        2 -> _fanReviewCount = nullableIntAdapter.fromJson(reader)
        3 -> _fanScore = nullableIntAdapter.fromJson(reader)
        4 -> _source = stringAdapter.fromJson(reader)
        5 -> _tags = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop to consume the closing brace before the DTO is built.
    reader.endObject()
    return FanCriticRatingDto(
      _criticReviewCount,
      _criticScore,
      _fanReviewCount,
      _fanScore,
      _source,
      _tags)
  }

  override fun toJson(writer: JsonWriter, value_: FanCriticRatingDto?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("criticReviewCount")
    nullableIntAdapter.toJson(writer, value_.criticReviewCount)
    writer.name("criticScore")
    nullableIntAdapter.toJson(writer, value_.criticScore)
    writer.name("fanReviewCount")
    nullableIntAdapter.toJson(writer, value_.fanReviewCount)
    writer.name("fanScore")
    nullableIntAdapter.toJson(writer, value_.fanScore)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * 40 = 21 + 18 + 1.
   */
  public override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("FanCriticRatingDto").append(')')
	}
}
