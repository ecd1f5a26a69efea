/*
 * Converts ResetPasswordFormDto.Validation to and from a JSON object with a required string "type"
 * and a required list "rules". The rules list is delegated to a List<Rule> adapter obtained from
 * Moshi, so each element is handled by Moshi's adapter for Rule. Unknown keys are skipped on read,
 * and both keys are always written.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordFormDto_ValidationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResetPasswordFormDto.Validation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "rules")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Built from a parameterized List type, since a raw List class would lose the Rule element type.
   */
  private val rulesListAdapter: JsonAdapter<List<ResetPasswordFormDto.Rule>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResetPasswordFormDto.Rule::class.java), emptySet(), "rules")

  override fun fromJson(reader: JsonReader): ResetPasswordFormDto.Validation {
    reader.beginObject()
    var type: String? = null
    var rules: List<ResetPasswordFormDto.Rule>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "type" and index 1 is "rules", matching the options order; a null for either
        // throws before reading continues.
        0 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        1 -> rules = rulesListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rules", "rules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before the checks means a missing "rules" key is reported only once the
    // whole object has been read.
    reader.endObject()
    return ResetPasswordFormDto.Validation(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        rules = rules ?: throw MoshiUtil.missingProperty("rules", "rules", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.Validation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("rules")
    rulesListAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }

  /**
   * Capacity 53 is 21 for the prefix, 31 for "ResetPasswordFormDto.Validation" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.Validation")
          .append(')')
    }
}
