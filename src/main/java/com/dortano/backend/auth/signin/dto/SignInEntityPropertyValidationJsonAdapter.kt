/*
 * Reads and writes a JSON object with the keys "type" and "rules" as a
 * SignInEntityPropertyValidation. Both field adapters are fetched from the Moshi instance once, at
 * construction, and reused on every call. fromJson walks the object's keys, hands each matched
 * value to its adapter and builds the result only after the closing brace. toJson writes both keys
 * in a fixed order.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SignInEntityPropertyValidationJsonAdapter(moshi: Moshi) : JsonAdapter<SignInEntityPropertyValidation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "rules")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableListOfValidationRuleAdapter: JsonAdapter<List<ValidationRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValidationRule::class.java),
      emptySet(), "rules")

  override fun fromJson(reader: JsonReader): SignInEntityPropertyValidation {
    reader.beginObject()
    var type: String? = null
    var rules: List<ValidationRule>? = null
    while (reader.hasNext()) {
      // selectName returns 0 for "type", 1 for "rules" and -1 for any other key. A repeated key
      // overwrites the earlier value, and a missing key leaves its variable null.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> rules = nullableListOfValidationRuleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignInEntityPropertyValidation(
        type = type,
        rules = rules
    )
  }

  override fun toJson(writer: JsonWriter, value: SignInEntityPropertyValidation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("rules")
    nullableListOfValidationRuleAdapter.toJson(writer, value.rules)
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length of the built string: 21 characters of prefix, 30 of the
   * class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SignInEntityPropertyValidation").append(')') }
}
