/*
 * Converts ResetPasswordErrorDto.ActionTitle to and from a JSON object with two string keys, code
 * and message. Both go through one String adapter taken from the Moshi instance. fromJson reads
 * keys in any order and skips unknown ones. It creates the object only after the closing brace and
 * throws on a null value or a missing key. toJson always writes code before message.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.ActionTitle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused", "DEPRECATION")
public class ResetPasswordErrorDto_ActionTitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionTitle>() {
  /**
   * selectName returns 0 for code and 1 for message, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "USELESS_ELVIS")
  public override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.ActionTitle {
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys are consumed together with their values.
          reader.skipValue()
        }
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code",
              "code", reader)
        }
        1 -> {
          // A JSON null for message throws immediately instead of being stored.
          message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message",
              "message", reader)
        }
      }
    }
    reader.endObject()
    // For example, an object containing only message leaves code null, so building throws
    // missingProperty for code.
    return ResetPasswordErrorDto.ActionTitle(
        code = code ?: throw MoshiUtil.missingProperty("code","code", reader),
        message = message ?: throw MoshiUtil.missingProperty("message","message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.ActionTitle?) {
    // A null value is rejected rather than written as JSON null.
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

  /**
   * The capacity 55 is 21 characters of prefix, plus 33 for ResetPasswordErrorDto.ActionTitle,
   * plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto.ActionTitle").append(')')
    }
}
