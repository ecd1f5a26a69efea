package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SignUpOptionsDto_SignUpEntity_Properties_ValidationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpOptionsDto.SignUpEntity.Properties.Validation>() {
  /**
   * selectName gives 0 for type and 1 for rules. Anything else is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "rules")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val rulesListAdapter: JsonAdapter<List<SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules::class.java), emptySet(), "rules")

  public override fun fromJson(reader: JsonReader): SignUpOptionsDto.SignUpEntity.Properties.Validation {
    var type: String? = null
    var rules: List<SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          // An empty array is accepted as an empty list. Only null or a missing "rules" key fails,
          // so a validation may carry zero rules.
          rules = rulesListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules", "rules",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required. A missing one throws only after the closing brace has been read.
    return SignUpOptionsDto.SignUpEntity.Properties.Validation(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SignUpOptionsDto.SignUpEntity.Properties.Validation?) {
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

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("SignUpOptionsDto.SignUpEntity.Properties.Validation").append(')') }
}
