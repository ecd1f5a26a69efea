/*
 * Reads and writes one feature entry for Moshi: a JSON object with a name string and an enabled
 * boolean. Keys are matched by their position in the options list into nullable locals, and
 * unknown keys are skipped. The Feature is built only after the object closes. Both properties are
 * required, and either an explicit null or a missing key ends in an exception.
 */
package com.dortano.client.feature.ab.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetExperienceTask_Output_FeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetExperienceTask.Output.Feature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This adapter is looked up by the primitive boolean type, so the JSON value must be a true or
   * false literal.
   */
  private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun toString(): String = "GeneratedJsonAdapter(" + "GetExperienceTask.Output.Feature" +
      ")"

  override fun fromJson(reader: JsonReader): GetExperienceTask.Output.Feature {
    var name: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name",
            reader)
        1 -> enabled = enabledAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"x"} the loop leaves enabled null, so construction throws the missing-property
    // error for enabled.
    return GetExperienceTask.Output.Feature(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        enabled = enabled ?: throw MoshiUtil.missingProperty("enabled", "enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetExperienceTask.Output.Feature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
