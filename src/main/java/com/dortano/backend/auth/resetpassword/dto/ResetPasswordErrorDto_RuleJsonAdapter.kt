/*
 * Converts a single rule entry, with keys "value", "code" and "message", between JSON and its
 * Kotlin type. "value" may be any JSON value and is optional. "code" and "message" are required
 * strings that share one string adapter. Unknown keys are skipped.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Rule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "unused")
class ResetPasswordErrorDto_RuleJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordErrorDto.Rule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "code", "message")

  /**
   * Looked up for Any, so the value is kept in whatever form that adapter produces, and it may be
   * null.
   */
  private val valueAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): Rule {
    var value_: Any? = null
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check and no missing check for value_: an absent key and an explicit
        // JSON null both leave it null, so {"code":"a","message":"b"} still yields a Rule.
        0 -> value_ = valueAdapter.fromJson(reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only code and message are required; an object missing either fails here, after the whole
    // object has been consumed.
    if (code == null) throw MoshiUtil.missingProperty("code", "code", reader)
    if (message == null) throw MoshiUtil.missingProperty("message", "message", reader)
    return Rule(value_, code, message)
  }

  override fun toJson(writer: JsonWriter, value_: Rule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * Capacity 48 is 21 for the prefix, 26 for "ResetPasswordErrorDto.Rule" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto.Rule").append(')')
  }
}
