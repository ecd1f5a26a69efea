/*
 * Converts between a JSON object with one key, "self", and MaturityRatingDto.Links, mapping that
 * key to the Kotlin property links. The string is read and written through a String adapter
 * fetched from Moshi.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MaturityRatingDto_LinksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MaturityRatingDto.Links>() {
  /**
   * Index 0 means "self"; any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val selfAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "links")

  override fun fromJson(reader: JsonReader): MaturityRatingDto.Links {
    // Stays null if "self" is missing, so a Links object can be built from {}.
    var links: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> links = selfAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MaturityRatingDto.Links(
        links = links
    )
  }

  override fun toJson(writer: JsonWriter, value: MaturityRatingDto.Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON name differs from the property name, so this string and the one in options must
    // match for a write and a read to agree.
    writer.name("self")
    selfAdapter.toJson(writer, value.links)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MaturityRatingDto.Links").append(')')
    }
}
