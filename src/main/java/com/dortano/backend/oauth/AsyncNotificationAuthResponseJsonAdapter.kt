/*
 * Parses and writes AsyncNotificationAuthResponse as a JSON object with the members access_token,
 * token_type and expires_in. One string adapter serves both text fields and an Int adapter serves
 * the lifetime. fromJson fills locals as names are matched and constructs the response once the
 * object closes, leaving absent members null. toJson writes all three names in a fixed order and
 * rejects a null response.
 */
package com.dortano.backend.oauth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AsyncNotificationAuthResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AsyncNotificationAuthResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type", "expires_in")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "accessToken")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which can carry a JSON
   * null into the nullable expiresIn.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "expiresIn")

  public override fun fromJson(reader: JsonReader): AsyncNotificationAuthResponse {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the key in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // access_token
          accessToken = stringAdapter.fromJson(reader)
        }
        1 -> {
          // token_type
          tokenType = stringAdapter.fromJson(reader)
        }
        2 -> {
          // expires_in
          expiresIn = integerAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AsyncNotificationAuthResponse(
      accessToken = accessToken,
      tokenType = tokenType,
      expiresIn = expiresIn
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AsyncNotificationAuthResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expires_in")
    integerAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AsyncNotificationAuthResponse").append(')')
  }
}
