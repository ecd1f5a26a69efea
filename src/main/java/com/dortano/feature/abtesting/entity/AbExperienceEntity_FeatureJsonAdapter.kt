/*
 * Converts AbExperienceEntity.Feature to and from a JSON object with a string "name" and a boolean
 * "enabled". Reading matches each key against a prebuilt options list and hands its value to the
 * String or Boolean adapter taken from Moshi at construction. The Feature is built only after the
 * object is closed.
 */
package com.dortano.feature.abtesting.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AbExperienceEntity_FeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AbExperienceEntity.Feature>() {
  /**
   * selectName returns positions in this list, so in fromJson 0 means name, 1 means enabled and -1
   * means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun fromJson(reader: JsonReader): AbExperienceEntity.Feature {
    var name: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws missingProperty,
    // while an explicit JSON null was already rejected by unexpectedNull.
    return AbExperienceEntity.Feature(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AbExperienceEntity.Feature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AbExperienceEntity.Feature").append(')') }
}
