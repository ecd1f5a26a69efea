/*
 * Converts SignUpActionField objects to and from JSON objects with keys "name", "value" and
 * "type". fromJson collects each key into a local variable, skipping unknown keys, and builds the
 * object once the JSON object ends. toJson writes all three keys in a fixed order.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Reads and writes [SignUpOptionsDto.SignUpAction.SignUpActionField] from and to JSON.
 *
 * @see com.dortano.backend.auth.signup.dto.SignUpOptionsDto.SignUpAction.SignUpActionField
 */
class SignUpOptionsDto_SignUpAction_SignUpActionFieldJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpOptionsDto.SignUpAction.SignUpActionField>() {
  /**
   * The indices 0, 1 and 2 that selectName returns follow this key order and must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader):
      SignUpOptionsDto.SignUpAction.SignUpActionField {
    var name: String? = null
    // Unlike name and type, value may stay null whether the key is absent or holds JSON null.
    var value: Boolean? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once; an absent key is only caught after the object
        // ends.
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name",
            reader)
        1 -> value = booleanAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested arrays and objects included, so the loop
          // stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing name or type throws missingProperty here.
    return SignUpOptionsDto.SignUpAction.SignUpActionField(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        value = value,
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: SignUpOptionsDto.SignUpAction.SignUpActionField?) {
    // Null objects are rejected; wrapping with nullSafe lets null be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    booleanAdapter.toJson(writer, value_.value)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("SignUpOptionsDto.SignUpAction.SignUpActionField")
      append(')')
    }
}
