/*
 * Converts a SubmitResetPasswordFormEntity to and from a JSON object with Moshi, handing its
 * single "properties" field to the Properties adapter that the constructor gets from the Moshi
 * instance. Reading needs "properties" to be present and non-null, and writing refuses a null
 * entity.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubmitResetPasswordFormErrorDto_SubmitResetPasswordFormEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity>() {
  /**
   * selectName returns 0 for "properties" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  private val propertiesAdapter: JsonAdapter<SubmitResetPasswordFormErrorDto.Properties> =
      moshi.adapter(SubmitResetPasswordFormErrorDto.Properties::class.java, emptySet(),
      "properties")

  public override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity {
    var properties: SubmitResetPasswordFormErrorDto.Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for properties throws here instead of being stored.
          properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
              "properties", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "properties" never appeared, missingProperty throws; if the key repeats, the last value
    // wins.
    return SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity(
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity?) {
    if (value_ == null) {
      // Callers with nullable values wrap the adapter in nullSafe(), which writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  public override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormEntity").append(')') }
}
