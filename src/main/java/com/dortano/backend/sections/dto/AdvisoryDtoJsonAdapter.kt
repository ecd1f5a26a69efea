/*
 * Converts AdvisoryDto to and from a JSON object with Moshi, handing each field to a nested
 * adapter built once from the Moshi instance passed in. fromJson matches each name against the
 * options table by index, keeps the value in a local and builds the DTO after the object closes.
 * toJson always writes all four keys in the same order, nulls included.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AdvisoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryDto>() {
  /**
   * The positions in this list (id 0, terms 1, pictogram 2, rank 3) must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "terms", "pictogram", "rank")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableTermsAdapter: JsonAdapter<List<AdvisoryTermsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryTermsDto::class.java),
      emptySet(), "terms")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  override fun fromJson(reader: JsonReader): AdvisoryDto {
    var id: String? = null
    var terms: List<AdvisoryTermsDto>? = null
    var pictogram: String? = null
    var rank: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier local, so the last occurrence wins.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> terms = nullableTermsAdapter.fromJson(reader)
        2 -> pictogram = nullableStringAdapter.fromJson(reader)
        3 -> rank = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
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

  override fun toJson(writer: JsonWriter, value: AdvisoryDto?) {
    if (value == null) {
      // Null values are rejected here; callers needing null output must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("terms")
    nullableTermsAdapter.toJson(writer, value.terms)
    writer.name("pictogram")
    nullableStringAdapter.toJson(writer, value.pictogram)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value.rank)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("AdvisoryDto").append(')')
  }
}
