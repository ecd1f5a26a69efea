/*
 * Converts OvpTokenDto to and from JSON, requiring a non-null userToken and allowing both
 * timestamps to be null or absent. Instants go through whatever Instant adapter the supplied Moshi
 * instance has registered, and that one adapter is shared by the two time fields. fromJson tracks
 * userToken as nullable while scanning, so a null value and a missing key are reported as distinct
 * errors.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

internal class OvpTokenDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OvpTokenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userToken", "tokenExpiryTime",
      "recommendedTokenReacquireTime")

  /**
   * The declared type is non-null, yet the returned adapter can still yield null for a JSON null,
   * hence the explicit check in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userToken")

  private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(),
      "tokenExpiryTime")

  public override fun fromJson(reader: JsonReader): OvpTokenDto {
    var userToken: String? = null
    var tokenExpiryTime: Instant? = null
    var recommendedTokenReacquireTime: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // userToken
          userToken = stringAdapter.fromJson(reader)
          // A userToken that is present but null fails at once, and the error names the property,
          // the JSON key and the reader's path.
          if (userToken == null) {
            throw MoshiUtil.unexpectedNull("userToken", "userToken", reader)
          }
        }
        1 -> {
          // tokenExpiryTime
          tokenExpiryTime = instantAdapter.fromJson(reader)
        }
        2 -> {
          // recommendedTokenReacquireTime
          recommendedTokenReacquireTime = instantAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object closed without a userToken key, missingProperty raises an error instead of
    // building the DTO.
    return OvpTokenDto(
      userToken = userToken ?: throw MoshiUtil.missingProperty("userToken", "userToken", reader),
      tokenExpiryTime = tokenExpiryTime,
      recommendedTokenReacquireTime = recommendedTokenReacquireTime
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OvpTokenDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userToken")
    stringAdapter.toJson(writer, value_.userToken)
    writer.name("tokenExpiryTime")
    instantAdapter.toJson(writer, value_.tokenExpiryTime)
    writer.name("recommendedTokenReacquireTime")
    instantAdapter.toJson(writer, value_.recommendedTokenReacquireTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OvpTokenDto").append(')')
  }
}
