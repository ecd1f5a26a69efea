/*
 * Converts PartnerRequestDto to and from a JSON object with the single required string key token,
 * using the String adapter from the Moshi instance passed at construction. fromJson skips any
 * other key and builds the DTO only after the closing brace, once token is known to be present and
 * non-null.
 */
package com.dortano.backend.partner.google.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unchecked_cast", "RedundantNullableReturnType", "UNCHECKED_CAST")
internal class PartnerRequestDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerRequestDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * {"token":"t","other":1} returns PartnerRequestDto(token = "t"). {"token":null} throws
   * unexpectedNull, and {} throws missingProperty, both naming token.
   */
  override fun fromJson(reader: JsonReader): PartnerRequestDto {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartnerRequestDto(
        token = token ?: throw MoshiUtil.missingProperty("token", "token", reader)
    )
  }

  /**
   * Null input throws NullPointerException; a non-null value is written as {"token":...}.
   */
  override fun toJson(writer: JsonWriter, value: PartnerRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PartnerRequestDto"})"
}
