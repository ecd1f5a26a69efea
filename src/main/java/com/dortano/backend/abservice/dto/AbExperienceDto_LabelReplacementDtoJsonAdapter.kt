/*
 * Converts between JSON objects and AbExperienceDto.LabelReplacementDto, whose originalKey and
 * newKey are required strings handled by one shared String adapter. Reading ignores unknown keys
 * and rejects null or absent values; writing emits originalKey, then newKey.
 */
package com.dortano.backend.abservice.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AbExperienceDto_LabelReplacementDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AbExperienceDto.LabelReplacementDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("originalKey", "newKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "originalKey")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("AbExperienceDto.LabelReplacementDto").append(')') }

  override fun fromJson(reader: JsonReader): AbExperienceDto.LabelReplacementDto {
    var originalKey: String? = null
    var newKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a null on either key aborts the read
        // before any later key is looked at.
        0 -> originalKey = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "originalKey", "originalKey", reader)
        1 -> newKey = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("newKey",
            "newKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after endObject, so for {"originalKey":"a"} the error names
    // newKey and is raised with the reader already past the object.
    return AbExperienceDto.LabelReplacementDto(
        originalKey = originalKey ?: throw MoshiUtil.missingProperty("originalKey", "originalKey",
            reader),
        newKey = newKey ?: throw MoshiUtil.missingProperty("newKey", "newKey", reader)
    )
  }

  /**
   * Throws on a null value itself, so a nullable field of this type must use the nullSafe wrapper
   * this message names.
   */
  override fun toJson(writer: JsonWriter, value_: AbExperienceDto.LabelReplacementDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("originalKey")
    stringAdapter.toJson(writer, value_.originalKey)
    writer.name("newKey")
    stringAdapter.toJson(writer, value_.newKey)
    writer.endObject()
  }
}
