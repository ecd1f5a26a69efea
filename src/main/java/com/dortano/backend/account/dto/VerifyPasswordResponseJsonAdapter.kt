/*
 * Converts VerifyPasswordResponse to and from a one-key JSON object. fromJson skips unknown keys,
 * keeps the code in a nullable local and throws after the object closes if it never appeared.
 * toJson rejects a null value and otherwise writes the single key.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class VerifyPasswordResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyPasswordResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onetimecode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oneTimeCode")

  /**
   * The capacity of 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VerifyPasswordResponse").append(')') }

  override fun fromJson(reader: JsonReader): VerifyPasswordResponse {
    reader.beginObject()
    var oneTimeCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With a repeated key, the last value wins, and an explicit JSON null throws here instead
        // of being treated as missing.
        0 -> oneTimeCode = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("oneTimeCode", "onetimecode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyPasswordResponse(
        oneTimeCode = oneTimeCode ?: throw MoshiUtil.missingProperty("oneTimeCode", "onetimecode", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyPasswordResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("onetimecode")
    stringAdapter.toJson(writer, value_.oneTimeCode)
    writer.endObject()
  }
}
