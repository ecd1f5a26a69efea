/*
 * Reads and writes Advisory as a JSON object of four optional keys. fromJson fills one local per
 * matched option index and builds the Advisory after endObject, so missing keys stay null; toJson
 * writes all four names in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AdvisoryJsonAdapter(moshi: Moshi) : JsonAdapter<Advisory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "terms", "pictogram",
      "rank")

  /**
   * Shared by id and pictogram; the trailing field name is used by Moshi in error messages, not
   * for matching keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Moshi builds the list adapter from the List<AdvisoryTerms> type and reads each element through
   * the AdvisoryTerms adapter.
   */
  private val termsAdapter: JsonAdapter<List<AdvisoryTerms>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryTerms::class.java),
      emptySet(), "terms")

  /**
   * The boxed Integer class lets rank be null rather than a primitive int.
   */
  private val rankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "rank")

  public override fun fromJson(reader: JsonReader): Advisory {
    var id: String? = null
    var terms: List<AdvisoryTerms>? = null
    var pictogram: String? = null
    var rank: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> terms = termsAdapter.fromJson(reader)
        2 -> pictogram = stringAdapter.fromJson(reader)
        3 -> rank = rankAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown name and then its whole value, nested or not, keeps the reader on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Advisory(
        id = id,
        terms = terms,
        pictogram = pictogram,
        rank = rank
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Advisory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("terms")
    termsAdapter.toJson(writer, value_.terms)
    writer.name("pictogram")
    stringAdapter.toJson(writer, value_.pictogram)
    writer.name("rank")
    rankAdapter.toJson(writer, value_.rank)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Advisory").append(')') }
}
