/*
 * Converts VerifyPasswordRequest to and from a one-key JSON object. fromJson skips unknown keys,
 * keeps the value in a nullable local and checks for it only after the object closes. toJson
 * rejects a null value and otherwise writes the single key.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class VerifyPasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  /**
   * The capacity of 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VerifyPasswordRequest").append(')') }

  override fun fromJson(reader: JsonReader): VerifyPasswordRequest {
    reader.beginObject()
    var password: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With a repeated key, the last value wins, and a JSON null throws at once.
        0 -> password = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyPasswordRequest(
        password = password ?: throw MoshiUtil.missingProperty("password", "password", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyPasswordRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
