/*
 * Maps a JSON object with one required endpoint string to GetUserOnboardingFeatureConfiguration
 * and back. fromJson matches names against the options table and rejects both an explicit null and
 * an absent endpoint; toJson writes the single property.
 */
package com.dortano.client.feature.collections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetUserOnboardingFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserOnboardingFeatureConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endpoint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "endpoint")

  public override fun fromJson(reader: JsonReader): GetUserOnboardingFeatureConfiguration {
    var endpoint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for endpoint fails here with unexpectedNull, while a key that never appears
        // fails later with missingProperty; a repeated key keeps its last value.
        0 -> endpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endpoint",
            "endpoint", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetUserOnboardingFeatureConfiguration(
        endpoint = endpoint ?: throw MoshiUtil.missingProperty("endpoint", "endpoint", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetUserOnboardingFeatureConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoint")
    stringAdapter.toJson(writer, value_.endpoint)
    writer.endObject()
  }

  /**
   * The capacity 59 is the exact length of the result: 21 for the prefix, 37 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String =
      buildString(59) {
        append("GeneratedJsonAdapter(").append("GetUserOnboardingFeatureConfiguration").append(')')
      }
}
