/*
 * Converts the single-member Entity of SubmitResetPasswordFormDto, a JSON object holding only
 * "properties", to and from Kotlin with Moshi. Parsing of the nested object is left to the
 * Properties adapter obtained from Moshi at construction.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubmitResetPasswordFormDto_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitResetPasswordFormDto.Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  private val propertiesAdapter: JsonAdapter<SubmitResetPasswordFormDto.Properties> =
      moshi.adapter(SubmitResetPasswordFormDto.Properties::class.java, emptySet(), "properties")

  public override fun fromJson(reader: JsonReader): SubmitResetPasswordFormDto.Entity {
    var properties: SubmitResetPasswordFormDto.Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than "properties" is dropped. If "properties" appears twice, the second
      // value wins.
      when (reader.selectName(options)) {
        0 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
            "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"properties": null}, the read fails earlier through unexpectedNull. Given {}, it
    // reaches this point and fails through missingProperty.
    return SubmitResetPasswordFormDto.Entity(
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormDto.Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  /**
   * The capacity of 55 equals the 21 characters of the prefix, plus 33 for the type name, plus 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormDto.Entity").append(')') }
}
