/*
 * Converts the wrapper around a reset-password form's errors between JSON and
 * SubmitResetPasswordFormErrorProperties, with a single required key, errors. Its content is read
 * and written by the adapter Moshi supplies for Errors. Reading skips every other key and throws
 * if errors is null or absent. Writing emits an object containing only that key.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Errors
import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormErrorProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class SubmitResetPasswordFormErrorDto_SubmitResetPasswordFormErrorPropertiesJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubmitResetPasswordFormErrorProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val errorsAdapter: JsonAdapter<Errors> = moshi.adapter<Errors>(Errors::class.java, emptySet(), "errors")

  public override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorProperties {
    var errors: Errors? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If errors appears more than once, the last value is kept.
        0 -> errors = errorsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("errors", "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubmitResetPasswordFormErrorProperties(
        errors = errors ?: throw MoshiUtil.missingProperty("errors", "errors", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; nullSafe() gives the nullable form.
   */
  public override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * 21 prefix characters plus 70 for the type name plus the closing parenthesis gives the capacity
   * of 92.
   */
  public override fun toString(): String = buildString(92) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.SubmitResetPasswordFormErrorProperties")
          .append(')') }
}
