/*
 * Reads and writes ChannelsRatingsTerms as a JSON object with the keys "description" and
 * "abbreviation". fromJson stores each key in a nullable local while scanning and builds the value
 * after endObject. toJson writes both keys in a fixed order, using String adapters taken from the
 * Moshi instance at construction.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ChannelsRatingsTermsJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelsRatingsTerms>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "abbreviation")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "description")

  private val abbreviationAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "abbreviation")

  override fun fromJson(reader: JsonReader): ChannelsRatingsTerms {
    var description: String? = null
    var abbreviation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for description, 1 for abbreviation), or
      // -1 for any other key. A repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> description = descriptionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("description",
            "description", reader)
        // Unlike description, a null result is stored here, so abbreviation may end up null.
        1 -> abbreviation = abbreviationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelsRatingsTerms(
        description = description ?: throw MoshiUtil.missingProperty("description", "description", reader),
        abbreviation = abbreviation
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChannelsRatingsTerms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("abbreviation")
    abbreviationAdapter.toJson(writer, value_.abbreviation)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length of "GeneratedJsonAdapter(ChannelsRatingsTerms)": 21 + 20 +
   * 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ChannelsRatingsTerms").append(')')
    }
}
