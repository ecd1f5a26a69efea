package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignUpOptionsDto_SignUpEntity_Properties_Validation_RulesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "code", "message")

  /**
   * value is typed Any, so it keeps whatever JSON shape arrives: number, string, boolean, list or
   * map. Through Moshi's standard adapter for Any, JSON numbers come back as Double, e.g. 8 reads
   * as 8.0.
   */
  private val valueAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules {
    var value_: Any? = null
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any value is allowed except JSON null, which throws. Errors name the property as
          // value__ and the JSON key as value.
          value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields are required. When several are missing, the first in the order value, code,
    // message is reported.
    return SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    // The Any adapter writes value back using its runtime type, so a Double read as 8.0 is written
    // as 8.0.
    valueAdapter.toJson(writer, value_.value)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("SignUpOptionsDto.SignUpEntity.Properties.Validation.Rules").append(')') }
}
