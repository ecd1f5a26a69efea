/*
 * Converts SignInErrorDto.Properties.Errors, whose JSON holds two arrays of field-error objects
 * under "fieldErrors" and "categoryErrors". Both properties have the same list type, so a single
 * list adapter, requested from Moshi under the name "fieldErrors", serves both keys for reading
 * and writing. Each element is then decoded by the FieldError adapter that Moshi resolves. Values
 * are collected while the object is read, and the Errors instance is built only after the closing
 * brace.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SignInErrorDto_Properties_ErrorsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignInErrorDto.Properties.Errors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors",
      "categoryErrors")

  private val nullableListOfFieldErrorAdapter: JsonAdapter<List<SignInErrorDto.Properties.Errors.FieldError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SignInErrorDto.Properties.Errors.FieldError::class.java), emptySet(), "fieldErrors")

  override fun fromJson(reader: JsonReader): SignInErrorDto.Properties.Errors {
    reader.beginObject()
    var fieldErrors: List<SignInErrorDto.Properties.Errors.FieldError>? = null
    var categoryErrors: List<SignInErrorDto.Properties.Errors.FieldError>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fieldErrors = nullableListOfFieldErrorAdapter.fromJson(reader)
        // Reuses the fieldErrors adapter, since the same list type needs no second adapter.
        1 -> categoryErrors = nullableListOfFieldErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignInErrorDto.Properties.Errors(
        fieldErrors = fieldErrors,
        categoryErrors = categoryErrors
    )
  }

  override fun toJson(writer: JsonWriter, value: SignInErrorDto.Properties.Errors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldErrors")
    nullableListOfFieldErrorAdapter.toJson(writer, value.fieldErrors)
    writer.name("categoryErrors")
    nullableListOfFieldErrorAdapter.toJson(writer, value.categoryErrors)
    writer.endObject()
  }

  /**
   * The capacity 54 matches the result: 21 prefix characters, 32 for the nested type name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SignInErrorDto.Properties.Errors").append(')') }
}
