/*
 * Converts the innermost error entry, a JSON object that carries only a "code" string, to and from
 * SignInErrorDto.Properties.Errors.FieldError. Reading keeps the last "code" seen and skips every
 * other key along with its value. When the key is absent, code is left null.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SignInErrorDto_Properties_Errors_FieldErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignInErrorDto.Properties.Errors.FieldError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): SignInErrorDto.Properties.Errors.FieldError {
    reader.beginObject()
    var code: String? = null
    while (reader.hasNext()) {
      // 0 is the only matched index, for "code". Any other key returns -1.
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignInErrorDto.Properties.Errors.FieldError(
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value: SignInErrorDto.Properties.Errors.FieldError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  /**
   * The capacity 65 equals 21 + 43 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("SignInErrorDto.Properties.Errors.FieldError")
      .append(')') }
}
