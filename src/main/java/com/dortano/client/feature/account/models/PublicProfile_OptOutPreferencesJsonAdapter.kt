/*
 * Converts the OptOutPreferences model to and from a JSON object whose only known key is nfl. The
 * nested value is passed to whatever adapter Moshi supplies for the Nfl type. fromJson keeps the
 * value in a local until the object closes and then builds the model, and toJson writes the single
 * key back.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PublicProfile_OptOutPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<PublicProfile.OptOutPreferences>() {
  /**
   * With a single entry, selectName returns 0 for nfl and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nfl")

  private val nullableNflAdapter: JsonAdapter<PublicProfile.OptOutPreferences.Nfl?> =
      moshi.adapter(PublicProfile.OptOutPreferences.Nfl::class.java, emptySet(),
      "nfl")

  override fun fromJson(reader: JsonReader): PublicProfile.OptOutPreferences {
    var nfl: PublicProfile.OptOutPreferences.Nfl? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nfl = nullableNflAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicProfile.OptOutPreferences(
        nfl = nfl,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublicProfile.OptOutPreferences?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nfl")
    nullableNflAdapter.toJson(writer, value_.nfl)
    writer.endObject()
  }

  /**
   * 53 is the exact length: 22 for the prefix and closing parenthesis plus 31 for the type name.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PublicProfile.OptOutPreferences").append(')')
  }
}
