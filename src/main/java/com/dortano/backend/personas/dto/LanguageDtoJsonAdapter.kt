/*
 * Converts LanguageDto to and from JSON with Moshi's streaming API. It shares one String adapter
 * for code and name and uses primitive Int and Boolean adapters. fromJson collects each field into
 * a nullable local while scanning keys, then builds the object only if all four were present.
 * toJson writes the four keys in a fixed order, renaming isDefault to defaultLanguage.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LanguageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanguageDto>() {
  /**
   * Indexes 0 to 3 here are the when branches in fromJson. The fourth entry is the JSON key, not
   * the Kotlin property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "rank",
      "defaultLanguage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "rank")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefault")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LanguageDto").append(')') }

  public override fun fromJson(reader: JsonReader): LanguageDto {
    var code: String? = null
    var name: String? = null
    var rank: Int? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        // The error names both the property isDefault and the JSON key defaultLanguage, so a
        // message points at the payload's own spelling.
        3 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "defaultLanguage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key raises its own error, checked in argument order. If code and rank are both
    // missing, the error reports code.
    return LanguageDto(
      code = code ?: throw Util.missingProperty("code", "code", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
      isDefault = isDefault ?: throw Util.missingProperty("isDefault", "defaultLanguage", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LanguageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("defaultLanguage")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
