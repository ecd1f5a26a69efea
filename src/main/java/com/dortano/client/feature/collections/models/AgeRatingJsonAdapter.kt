/*
 * Reads and writes AgeRating as a JSON object of four optional string keys. fromJson walks the
 * object once, storing each value by the options index it matches, and builds the AgeRating after
 * endObject; toJson writes every key in declaration order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AgeRatingJsonAdapter(moshi: Moshi) : JsonAdapter<AgeRating>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display", "pictogram",
      "ratingSystemLogo", "ratingSystemDescription")

  /**
   * A single String adapter serves all four properties, since each is a nullable string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "display")

  public override fun fromJson(reader: JsonReader): AgeRating {
    var display: String? = null
    var pictogram: String? = null
    var ratingSystemLogo: String? = null
    var ratingSystemDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, for example 2 for
      // ratingSystemLogo, or -1 for a name not listed.
      when (reader.selectName(options)) {
        0 -> display = stringAdapter.fromJson(reader)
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
    return AgeRating(
        display = display,
        pictogram = pictogram,
        ratingSystemLogo = ratingSystemLogo,
        ratingSystemDescription = ratingSystemDescription
    )
  }

  /**
   * Names are written even for null properties; whether those null pairs appear in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: AgeRating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    stringAdapter.toJson(writer, value_.display)
    writer.name("pictogram")
    stringAdapter.toJson(writer, value_.pictogram)
    writer.name("ratingSystemLogo")
    stringAdapter.toJson(writer, value_.ratingSystemLogo)
    writer.name("ratingSystemDescription")
    stringAdapter.toJson(writer, value_.ratingSystemDescription)
    writer.endObject()
  }

  /**
   * The capacity 31 is 21 for the prefix, 9 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AgeRating").append(')') }
}
