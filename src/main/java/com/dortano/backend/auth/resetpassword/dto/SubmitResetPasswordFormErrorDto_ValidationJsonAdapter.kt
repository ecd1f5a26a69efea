/*
 * Converts one validation entry between JSON and Validation with Moshi: a required string type
 * plus a required list of rules. Each rule in the list is handled by the adapter Moshi supplies
 * for Rule. fromJson reads the object in any key order, skips unknown keys and throws if either
 * field is null or absent. toJson writes type, then rules.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Rule
import com.dortano.backend.auth.resetpassword.dto.SubmitResetPasswordFormErrorDto.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class SubmitResetPasswordFormErrorDto_ValidationJsonAdapter(moshi: Moshi) :
  JsonAdapter<Validation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "rules")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Types.newParameterizedType builds the List<Rule> type so that Moshi returns a list adapter
   * whose elements go through the Rule adapter. An empty JSON array is accepted and gives an empty
   * list; only null is rejected.
   */
  private val rulesAdapter: JsonAdapter<List<Rule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(), "rules")

  public override fun fromJson(reader: JsonReader): Validation {
    var type: String? = null
    var rules: List<Rule>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        1 -> rules = rulesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rules", "rules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Validation(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        rules = rules ?: throw MoshiUtil.missingProperty("rules", "rules", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Validation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("rules")
    rulesAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }

  /**
   * 21 prefix characters plus 42 for the type name plus the closing parenthesis gives the capacity
   * of 64.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Validation")
          .append(')') }
}
