/*
 * Converts SignInErrorDto.Properties to and from a JSON object with the keys "type" and "errors".
 * The nested errors object is delegated to the Errors adapter that Moshi supplies, so each call
 * descends one level into the error structure. Values are gathered while the object is read, and
 * the instance is built only after the closing brace.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SignInErrorDto_PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<SignInErrorDto.Properties>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "errors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableErrorsAdapter: JsonAdapter<SignInErrorDto.Properties.Errors?> =
      moshi.adapter(SignInErrorDto.Properties.Errors::class.java, emptySet(), "errors")

  override fun fromJson(reader: JsonReader): SignInErrorDto.Properties {
    reader.beginObject()
    var type: String? = null
    var errors: SignInErrorDto.Properties.Errors? = null
    while (reader.hasNext()) {
      // 0 is "type" and 1 is "errors". Other keys are skipped, a repeated key overwrites the
      // earlier value, and a missing key stays null.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> errors = nullableErrorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignInErrorDto.Properties(
        type = type,
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value: SignInErrorDto.Properties?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("errors")
    nullableErrorsAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  /**
   * The capacity 47 equals 21 + 25 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SignInErrorDto.Properties").append(')') }
}
