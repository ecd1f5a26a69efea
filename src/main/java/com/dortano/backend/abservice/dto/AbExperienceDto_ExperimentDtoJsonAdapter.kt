/*
 * Converts between JSON objects and AbExperienceDto.ExperimentDto, whose name and target are both
 * required strings read and written through one shared String adapter. Reading skips unknown keys
 * and fails on a null or missing value; writing emits name, then target.
 */
package com.dortano.backend.abservice.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AbExperienceDto_ExperimentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AbExperienceDto.ExperimentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AbExperienceDto.ExperimentDto").append(')') }

  override fun fromJson(reader: JsonReader): AbExperienceDto.ExperimentDto {
    var name: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once through unexpectedNull, while a key that never
        // appears is caught only after the loop by missingProperty; so {"name":"a"} fails on
        // target after the whole object has been consumed.
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name",
            reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target",
            "target", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so the reader has already left the object when a missing
    // property is reported.
    return AbExperienceDto.ExperimentDto(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        target = target ?: throw MoshiUtil.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AbExperienceDto.ExperimentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.endObject()
  }
}
