/*
 * Converts ResetPasswordFormDto.Rule to and from a JSON object with the keys value, code and
 * message. code and message must be present and non-null strings. value is read through Moshi's
 * adapter for Any, so it may hold any JSON value and is the one field allowed to be absent or
 * null. toJson always writes all three keys.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordFormDto_RuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResetPasswordFormDto.Rule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "code", "message")

  /**
   * An adapter for Any, so value may be a string, number, boolean, list or map as Moshi decodes
   * it.
   */
  private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  override fun fromJson(reader: JsonReader): ResetPasswordFormDto.Rule {
    reader.beginObject()
    var value: Any? = null
    var code: String? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here: both a JSON null and an absent "value" key leave value as null.
        0 -> value = objectAdapter.fromJson(reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetPasswordFormDto.Rule(
        value = value,
        code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
        message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.Rule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    objectAdapter.toJson(writer, value_.value)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * Capacity 47 is 21 for the prefix, 25 for "ResetPasswordFormDto.Rule" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.Rule").append(')'
          )
    }
}
