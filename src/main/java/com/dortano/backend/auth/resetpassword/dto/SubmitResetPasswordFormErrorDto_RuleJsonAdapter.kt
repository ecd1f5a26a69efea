/*
 * Converts a validation rule between JSON and Rule with Moshi. code and message are required
 * strings, while value is any JSON value, handled by Moshi's adapter for Any. fromJson gathers the
 * three fields in any key order, skips unknown keys and builds Rule after the object closes.
 * toJson writes value, code and message back under the same names.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Rule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class SubmitResetPasswordFormErrorDto_RuleJsonAdapter(moshi: Moshi) :
  JsonAdapter<Rule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "code", "message")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  public override fun fromJson(reader: JsonReader): Rule {
    var value_: Any? = null
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike code and message, value has no null check, so a JSON null and a missing value key
        // both give a Rule whose value is null.
        0 -> value_ = anyAdapter.fromJson(reader)
        // A repeated key overwrites the earlier one; a null code or message throws at once.
        1 -> code = stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("code", "code", reader)
        2 -> message = stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Rule(
        value = value_,
        code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
        message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Rule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    anyAdapter.toJson(writer, value_.value)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 21 prefix characters plus 36 for the type name plus the closing parenthesis gives the capacity
   * of 58.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Rule").append(')') }
}
