/*
 * Reads and writes LinksDto as a JSON object with one self key. It uses Moshi's string adapter and
 * skips any other names it meets.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinksDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinksDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "self")

  override fun fromJson(reader: JsonReader): LinksDto {
    var self: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is self, the only entry in options. A missing self leaves the field null, and a
        // repeated one keeps the last value.
        0 -> self = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinksDto(
        self = self
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinksDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    stringAdapter.toJson(writer, value_.self)
    writer.endObject()
  }

  /**
   * 30 matches the result length: 21 prefix characters, 8 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("LinksDto").append(')')
  }
}
