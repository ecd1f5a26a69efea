/*
 * Converts AgeRatingDto to and from a JSON object with Moshi, sending all four string fields
 * through a single nullable string adapter. fromJson loops over the object's names, maps each to a
 * local by its index in the options table and constructs the DTO after endObject. toJson writes
 * the four keys in a fixed order. An empty object yields a DTO with every field null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AgeRatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AgeRatingDto>() {
  /**
   * This order sets the indices 0 to 3 used by the when branches, so reordering one means
   * reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display", "pictogram",
      "ratingSystemLogo", "ratingSystemDescription")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "display")

  override fun fromJson(reader: JsonReader): AgeRatingDto {
    var display: String? = null
    var pictogram: String? = null
    var ratingSystemLogo: String? = null
    var ratingSystemDescription: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside the options, which the skip branch handles.
      when (reader.selectName(options)) {
        0 -> display = nullableStringAdapter.fromJson(reader)
        1 -> pictogram = nullableStringAdapter.fromJson(reader)
        2 -> ratingSystemLogo = nullableStringAdapter.fromJson(reader)
        3 -> ratingSystemDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AgeRatingDto(display=display, pictogram=pictogram,
        ratingSystemLogo=ratingSystemLogo, ratingSystemDescription=ratingSystemDescription)
  }

  override fun toJson(writer: JsonWriter, value: AgeRatingDto?) {
    // Throws rather than writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    nullableStringAdapter.toJson(writer, value.display)
    writer.name("pictogram")
    nullableStringAdapter.toJson(writer, value.pictogram)
    writer.name("ratingSystemLogo")
    nullableStringAdapter.toJson(writer, value.ratingSystemLogo)
    writer.name("ratingSystemDescription")
    nullableStringAdapter.toJson(writer, value.ratingSystemDescription)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AgeRatingDto").append(')')
  }
}
