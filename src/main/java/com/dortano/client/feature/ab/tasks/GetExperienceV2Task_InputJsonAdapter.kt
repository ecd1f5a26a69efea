/*
 * Maps the V2 getExperience input, an object holding a single abProfileId string, to and from JSON
 * with Moshi. fromJson reads only that key, skips any other, and requires it to be present and
 * non-null. toJson writes exactly that one key.
 */
package com.dortano.client.feature.ab.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetExperienceV2Task_InputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetExperienceV2Task.Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("abProfileId")

  private val abProfileIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "abProfileId")

  override fun toString(): String = "GeneratedJsonAdapter(" + "GetExperienceV2Task.Input" + ")"

  override fun fromJson(reader: JsonReader): GetExperienceV2Task.Input {
    var abProfileId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> abProfileId = abProfileIdAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("abProfileId", "abProfileId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed. Otherwise the reader would be left at
          // the value instead of at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with abProfileId still null and throws here.
    return GetExperienceV2Task.Input(
        abProfileId = abProfileId ?: throw MoshiUtil.missingProperty("abProfileId", "abProfileId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetExperienceV2Task.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abProfileId")
    abProfileIdAdapter.toJson(writer, value_.abProfileId)
    writer.endObject()
  }
}
