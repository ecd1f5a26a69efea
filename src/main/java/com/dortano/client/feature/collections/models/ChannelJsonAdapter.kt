/*
 * Reads and writes Channel as a JSON object, passing each value to an adapter that Moshi resolves
 * once in the constructor. fromJson fills nullable locals from the keys it recognises and skips
 * the rest. toJson writes all five keys in a fixed order. No property is required, so nothing here
 * rejects an absent or null property.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChannelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Channel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logos", "logoStyle",
      "advisory", "ageRating")

  /**
   * One nullable String adapter serves both name and logoStyle.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Moshi must be able to supply adapters for ImageTemplate, Advisory and AgeRating, or
   * constructing this adapter fails.
   */
  private val listOfImageTemplateAdapter: JsonAdapter<List<ImageTemplate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageTemplate::class.java),
      emptySet(), "logos")

  private val listOfAdvisoryAdapter: JsonAdapter<List<Advisory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Advisory::class.java), emptySet(),
      "advisory")

  private val ageRatingAdapter: JsonAdapter<AgeRating?> = moshi.adapter(AgeRating::class.java,
      emptySet(), "ageRating")

  public override fun fromJson(reader: JsonReader): Channel {
    var name: String? = null
    var logos: List<ImageTemplate>? = null
    var logoStyle: String? = null
    var advisory: List<Advisory>? = null
    var ageRating: AgeRating? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, so 0 to 4 follow its order, and -1 means an
      // unmatched key.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)

        1 -> logos = listOfImageTemplateAdapter.fromJson(reader)

        2 -> logoStyle = stringAdapter.fromJson(reader)

        3 -> advisory = listOfAdvisoryAdapter.fromJson(reader)

        4 -> ageRating = ageRatingAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields a Channel with all five properties null; a repeated key keeps its
    // last value.
    return Channel(
        name = name,
        logos = logos,
        logoStyle = logoStyle,
        advisory = advisory,
        ageRating = ageRating
    )
  }

  public override fun toJson(writer: JsonWriter, value: Channel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("logos")
    listOfImageTemplateAdapter.toJson(writer, value.logos)
    writer.name("logoStyle")
    stringAdapter.toJson(writer, value.logoStyle)
    writer.name("advisory")
    listOfAdvisoryAdapter.toJson(writer, value.advisory)
    writer.name("ageRating")
    ageRatingAdapter.toJson(writer, value.ageRating)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 for the prefix, 7 for Channel, 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Channel").append(')')
  }
}
