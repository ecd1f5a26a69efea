/*
 * Maps the V2 getExperience output, an object wrapping one abExperience, to and from JSON. The
 * nested object is handed entirely to the adapter Moshi supplies for AbExperience. This class
 * therefore checks only the wrapper key: it must appear, it must not be null, and any other key is
 * skipped.
 */
package com.dortano.client.feature.ab.tasks

import com.dortano.client.feature.ab.models.AbExperience
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetExperienceV2Task_OutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetExperienceV2Task.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("abExperience")

  /**
   * This adapter is resolved once at construction, so Moshi must already be able to provide an
   * adapter for AbExperience when this class is created.
   */
  private val abExperienceAdapter: JsonAdapter<AbExperience> = moshi.adapter(AbExperience::class.java,
      emptySet(), "abExperience")

  override fun toString(): String = "GeneratedJsonAdapter(" + "GetExperienceV2Task.Output" + ")"

  override fun fromJson(reader: JsonReader): GetExperienceV2Task.Output {
    var abExperience: AbExperience? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, unlike a missing key, which is caught only after
        // endObject.
        0 -> abExperience = abExperienceAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("abExperience", "abExperience", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetExperienceV2Task.Output(
        abExperience = abExperience ?: throw MoshiUtil.missingProperty("abExperience",
            "abExperience", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetExperienceV2Task.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abExperience")
    abExperienceAdapter.toJson(writer, value_.abExperience)
    writer.endObject()
  }
}
