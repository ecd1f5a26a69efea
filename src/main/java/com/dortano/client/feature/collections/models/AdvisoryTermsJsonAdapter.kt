/*
 * Converts AdvisoryTerms to and from a JSON object with optional abbreviation and description
 * strings. fromJson matches names by option index, 0 for abbreviation and 1 for description, skips
 * other keys and builds the value after endObject; toJson writes both names.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AdvisoryTermsJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryTerms>() {
  private val options: JsonReader.Options = JsonReader.Options.of("abbreviation", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "abbreviation")

  public override fun fromJson(reader: JsonReader): AdvisoryTerms {
    var abbreviation: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> abbreviation = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace before constructing lets the caller's reader continue with
    // whatever follows this object, such as the next element of a terms list.
    reader.endObject()
    return AdvisoryTerms(
        abbreviation = abbreviation,
        description = description
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdvisoryTerms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abbreviation")
    stringAdapter.toJson(writer, value_.abbreviation)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length of the built string: 21 for the prefix, 13 for the type
   * name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdvisoryTerms").append(')') }
}
