/*
 * Maps ErrorsDto to and from a JSON object with "code" and "message" string fields. Both fields
 * are read through one shared String adapter and gathered into nullable locals while other keys
 * are skipped. They are validated only after the object ends, and writing emits code before
 * message.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ErrorsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorsDto>() {

  /**
   * Index order matters: selectName returns 0 for "code" and 1 for "message", matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  /**
   * One String adapter serves both fields because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "code")

  override fun fromJson(reader: JsonReader): ErrorsDto {
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "code", "code",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required, so for example {"code":"x"} throws a missing-property error
    // for "message".
    return ErrorsDto(
        code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
        message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ErrorsDto)"
}
