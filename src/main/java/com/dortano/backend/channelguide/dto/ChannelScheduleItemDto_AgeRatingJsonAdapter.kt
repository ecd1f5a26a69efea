/*
 * Converts ChannelScheduleItemDto.AgeRating to and from a four-key JSON object, using one String
 * adapter for every field. The age property travels under the key BSkyBca in both directions, so
 * the Kotlin name age never appears in the JSON. fromJson accepts keys in any order and skips
 * extras; toJson writes the four keys in declaration order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChannelScheduleItemDto_AgeRatingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelScheduleItemDto.AgeRating>() {
  /**
   * Index 1 here feeds the age variable in fromJson, so this list and the when branches must stay
   * aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display", "BSkyBca",
      "ratingSystemLogo", "ratingSystemDescription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "display")

  /**
   * 54 is the label's exact length: 21 for the prefix, 32 for the nested type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ChannelScheduleItemDto.AgeRating").append(')')
  }

  public override fun fromJson(reader: JsonReader): ChannelScheduleItemDto.AgeRating {
    var display: String? = null
    var age: String? = null
    var ratingSystemLogo: String? = null
    var ratingSystemDescription: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> display = stringAdapter.fromJson(reader)
        1 -> age = stringAdapter.fromJson(reader)
        2 -> ratingSystemLogo = stringAdapter.fromJson(reader)
        3 -> ratingSystemDescription = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Any key never seen stays null, which is accepted because all four properties are nullable.
    reader.endObject()
    return ChannelScheduleItemDto.AgeRating(
        display = display,
        age = age,
        ratingSystemLogo = ratingSystemLogo,
        ratingSystemDescription = ratingSystemDescription,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelScheduleItemDto.AgeRating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    stringAdapter.toJson(writer, value_.display)
    writer.name("BSkyBca")
    stringAdapter.toJson(writer, value_.age)
    writer.name("ratingSystemLogo")
    stringAdapter.toJson(writer, value_.ratingSystemLogo)
    writer.name("ratingSystemDescription")
    stringAdapter.toJson(writer, value_.ratingSystemDescription)
    writer.endObject()
  }
}
