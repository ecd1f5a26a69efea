/*
 * Reads and writes ValidatePasswordTask.Input as a JSON object that holds one required string
 * under "password"; any other keys are ignored on read.
 */
package com.dortano.client.feature.account.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ValidatePasswordTask_InputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidatePasswordTask.Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  override fun fromJson(reader: JsonReader): ValidatePasswordTask.Input {
    reader.beginObject()
    var password: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, so it never reaches the
        // constructor.
        0 -> password = stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves password null and fails as a missing property, so {} throws, while
    // {"password":"x","extra":1} yields password x.
    return ValidatePasswordTask.Input(
        password = password ?: throw MoshiUtil.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidatePasswordTask.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ValidatePasswordTask.Input").append(')')
  }
}
