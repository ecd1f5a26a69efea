package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignUpOptionsDto_SignUpEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpOptionsDto.SignUpEntity>() {
  /**
   * selectName returns 0 only for "properties". Every other key returns -1 and is skipped together
   * with its value, so extra fields in the response do not break parsing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  private val propertiesAdapter: JsonAdapter<SignUpOptionsDto.SignUpEntity.Properties> =
      moshi.adapter(SignUpOptionsDto.SignUpEntity.Properties::class.java, emptySet(), "properties")

  public override fun fromJson(reader: JsonReader): SignUpOptionsDto.SignUpEntity {
    var properties: SignUpOptionsDto.SignUpEntity.Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
    // If the key appears twice, the later value overwrites the earlier one. An absent key throws
    // here, with the object already fully consumed.
    return SignUpOptionsDto.SignUpEntity(
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpOptionsDto.SignUpEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SignUpOptionsDto.SignUpEntity").append(')') }
}
