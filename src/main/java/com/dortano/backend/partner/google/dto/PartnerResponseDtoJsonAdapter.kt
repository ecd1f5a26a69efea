/*
 * Converts PartnerResponseDto to and from JSON, where the Kotlin property oAuthToken is stored
 * under the lowercase key oauthtoken. fromJson matches only the lowercase spelling, so a key
 * written as oAuthToken is skipped as unknown. It requires a non-null string and builds the DTO
 * after the object is closed.
 */
package com.dortano.backend.partner.google.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unchecked_cast", "RedundantNullableReturnType", "UNCHECKED_CAST")
internal class PartnerResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("oauthtoken")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "oAuthToken")

  /**
   * Error messages carry both spellings, the property name first and the JSON key second. For
   * example, {"oAuthToken":"t"} skips its only key and then throws missingProperty.
   */
  override fun fromJson(reader: JsonReader): PartnerResponseDto {
    var oAuthToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> oAuthToken = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "oAuthToken", "oauthtoken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartnerResponseDto(
        oAuthToken = oAuthToken ?: throw MoshiUtil.missingProperty("oAuthToken", "oauthtoken", reader)
    )
  }

  /**
   * Null input throws NullPointerException; otherwise the token is written back under the
   * lowercase key oauthtoken.
   */
  override fun toJson(writer: JsonWriter, value: PartnerResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oauthtoken")
    stringAdapter.toJson(writer, value.oAuthToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PartnerResponseDto"})"
}
