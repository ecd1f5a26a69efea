/*
 * Converts AdvisoryTermsDto to and from a JSON object with Moshi, using one nullable string
 * adapter for both fields. fromJson reads names in any order, ignores unknown ones and builds the
 * DTO once the object closes. toJson writes both keys even when their values are null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AdvisoryTermsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryTermsDto>() {
  /**
   * Index 0 is abbreviation and 1 is description, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abbreviation",
      "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "abbreviation")

  override fun fromJson(reader: JsonReader): AdvisoryTermsDto {
    var abbreviation: String? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> abbreviation = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys never seen stay null.
    return AdvisoryTermsDto(
        abbreviation = abbreviation,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: AdvisoryTermsDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abbreviation")
    nullableStringAdapter.toJson(writer, value.abbreviation)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("AdvisoryTermsDto").append(')')
  }
}
