/*
 * Converts the Analytics entity to and from a JSON object holding a single "experiments" string.
 * fromJson reads until the object closes, keeps the last "experiments" value seen, skips every
 * other key, and throws if that field is null or absent. toJson always writes the one field.
 */
package com.dortano.feature.abtesting.entity

import com.dortano.feature.abtesting.entity.AbExperienceEntity.Analytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
internal class AbExperienceEntity_AnalyticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Analytics>() {
  /**
   * Option index 0 is "experiments"; selectName returns -1 for any other key, which the loop
   * skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("experiments")

  private val experimentsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "experiments")

  public override fun fromJson(reader: JsonReader): Analytics {
    var experiments: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws here at once rather than being treated as an absent key.
            experiments = experimentsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("experiments",
                "experiments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Experiments can only still be null here if the key never appeared, so the error reports a
    // missing property rather than a null one.
    return Analytics(
        experiments = experiments ?: throw MoshiUtil.missingProperty("experiments", "experiments",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Analytics?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("experiments")
    experimentsAdapter.toJson(writer, `value`.experiments)
    writer.endObject()
  }

  /**
   * Capacity 50 is the exact length: 21 characters for "GeneratedJsonAdapter(", 28 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AbExperienceEntity.Analytics").append(')')
    }
}
