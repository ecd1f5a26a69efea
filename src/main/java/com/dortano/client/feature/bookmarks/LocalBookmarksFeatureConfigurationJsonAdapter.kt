/*
 * Converts LocalBookmarksFeatureConfiguration to and from JSON, handing the flag to Moshi's
 * Boolean adapter. While reading, the value is kept in a nullable local, so an absent key can be
 * told apart from false and reported after the object ends.
 */
package com.dortano.client.feature.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class LocalBookmarksFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocalBookmarksFeatureConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isThrottled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isThrottled")

  override fun toString(): String = "GeneratedJsonAdapter(LocalBookmarksFeatureConfiguration)"

  override fun fromJson(reader: JsonReader): LocalBookmarksFeatureConfiguration {
    var isThrottled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null is rejected at once, since the flag is a non-null Boolean.
            isThrottled = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isThrottled",
                "isThrottled", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {} isThrottled is still null here and missingProperty is thrown;
    // {"isThrottled":false} builds the object with false.
    return LocalBookmarksFeatureConfiguration(
        isThrottled = isThrottled ?: throw MoshiUtil.missingProperty("isThrottled", "isThrottled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocalBookmarksFeatureConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isThrottled")
    booleanAdapter.toJson(writer, value.isThrottled)
    writer.endObject()
  }
}
