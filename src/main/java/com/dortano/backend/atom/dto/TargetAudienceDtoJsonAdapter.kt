/*
 * Reads and writes TargetAudienceDto as a JSON object with Moshi. fromJson matches each name
 * against the option list, stores its value and skips unknown names, then builds the DTO. No field
 * is required, so a missing or null field becomes null rather than failing. For example, an empty
 * object {} yields a DTO with all four fields null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class TargetAudienceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TargetAudienceDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "pictogram",
      "ratingSystemLogo",
      "ratingSystemDescription")

  /**
   * One adapter is shared because every field has the same nullable String type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): TargetAudienceDto {
    var id: String? = null
    var pictogram: String? = null
    var ratingSystemLogo: String? = null
    var ratingSystemDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is stored as is, unlike the required fields of SponsorDto; a repeated key
        // keeps its last value.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> pictogram = stringAdapter.fromJson(reader)
        2 -> ratingSystemLogo = stringAdapter.fromJson(reader)
        3 -> ratingSystemDescription = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TargetAudienceDto(
        id = id,
        pictogram = pictogram,
        ratingSystemLogo = ratingSystemLogo,
        ratingSystemDescription = ratingSystemDescription
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: TargetAudienceDto?) {
    // A null DTO is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Each name is written even when its value is null, in the same order as the options.
    stringAdapter.toJson(writer, value_.id)
    writer.name("pictogram")
    stringAdapter.toJson(writer, value_.pictogram)
    writer.name("ratingSystemLogo")
    stringAdapter.toJson(writer, value_.ratingSystemLogo)
    writer.name("ratingSystemDescription")
    stringAdapter.toJson(writer, value_.ratingSystemDescription)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TargetAudienceDto").append(')')
    }
}
