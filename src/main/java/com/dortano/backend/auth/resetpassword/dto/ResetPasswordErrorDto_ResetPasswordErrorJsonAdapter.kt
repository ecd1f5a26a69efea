/*
 * Reads and writes the reset-password error wrapper, whose only field is an "errors" object
 * handled by the Errors adapter obtained from Moshi. Reading skips every other key and requires
 * "errors" to be present and non-null. Writing always emits exactly one "errors" key.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Errors
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.ResetPasswordError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "unused")
class ResetPasswordErrorDto_ResetPasswordErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetPasswordErrorDto.ResetPasswordError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val errorsAdapter: JsonAdapter<Errors> = moshi.adapter<Errors?>(Errors::class.java, emptySet(),
      "errors")

  override fun fromJson(reader: JsonReader): ResetPasswordError {
    var errors: Errors? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws immediately, while a missing key is reported later by
        // missingProperty; a repeated key keeps its last value.
        0 -> errors = errorsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("errors",
            "errors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors == null) throw MoshiUtil.missingProperty("errors", "errors", reader)
    return ResetPasswordError(errors)
  }

  /**
   * Null is rejected; a caller that needs null output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ResetPasswordError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * Capacity 62 covers the 21-character prefix, the 40-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto.ResetPasswordError").append(')')
  }
}
