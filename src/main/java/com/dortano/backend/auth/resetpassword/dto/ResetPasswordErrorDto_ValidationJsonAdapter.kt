/*
 * Converts a validation entry, a string "type" plus a list of rules, between JSON and its Kotlin
 * type. The rule list goes through the List<Rule> adapter that Moshi provides, so parsing of each
 * element is handed to it. Both keys are required and non-null, and other keys are skipped.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Rule
import com.dortano.backend.auth.resetpassword.dto.ResetPasswordErrorDto.Validation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier", "unused")
class ResetPasswordErrorDto_ValidationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetPasswordErrorDto.Validation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "rules")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Built with Types.newParameterizedType so Moshi resolves an adapter for List<Rule> rather than
   * for a raw list.
   */
  private val rulesAdapter: JsonAdapter<List<Rule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java), emptySet(),
      "rules")

  override fun fromJson(reader: JsonReader): Validation {
    var type: String? = null
    var rules: List<Rule>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
            reader)
        // A JSON null list throws here, while an empty array is accepted and gives an empty list.
        1 -> rules = rulesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rules",
            "rules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // type is checked before rules, so an object missing both reports type.
    if (type == null) throw MoshiUtil.missingProperty("type", "type", reader)
    if (rules == null) throw MoshiUtil.missingProperty("rules", "rules", reader)
    return Validation(type, rules)
  }

  /**
   * Writes type and then rules, under the same key names that options reads.
   */
  override fun toJson(writer: JsonWriter, value_: Validation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("rules")
    rulesAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }

  /**
   * Capacity 54 is 21 for the prefix, 32 for "ResetPasswordErrorDto.Validation" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ResetPasswordErrorDto.Validation").append(')')
  }
}
