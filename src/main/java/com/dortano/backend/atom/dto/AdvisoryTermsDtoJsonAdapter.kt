/*
 * Reads and writes AdvisoryTermsDto as a JSON object with two keys, passing both values through a
 * single string adapter obtained from Moshi.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvisoryTermsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvisoryTermsDto>() {
  /**
   * Index 0 is abbreviation and 1 is description, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abbreviation",
      "description")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "abbreviation")

  /**
   * The buffer capacity of 38 equals the exact length of the label built here.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdvisoryTermsDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AdvisoryTermsDto {
    reader.beginObject()
    var abbreviation: String? = null
    var description: String? = null
    while (reader.hasNext()) {
      // A key not in the table returns -1, and its name and value are skipped. Absent keys leave
      // their field null, so {} yields both fields null.
      when (reader.selectName(options)) {
        0 -> abbreviation = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdvisoryTermsDto(
        abbreviation = abbreviation,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AdvisoryTermsDto?) {
    // A null DTO throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abbreviation")
    stringAdapter.toJson(writer, value.abbreviation)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
