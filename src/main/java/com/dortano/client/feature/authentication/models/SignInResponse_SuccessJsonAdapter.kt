/*
 * Converts SignInResponse.Success to and from a JSON object using Moshi, and the object's only
 * recognised key is type. Reading loops over every key, keeps the type value, and checks after
 * endObject that a type was present. Writing emits an object holding just the type.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import na.AuthType

public class SignInResponse_SuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignInResponse.Success>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<AuthType> = moshi.adapter<AuthType>(AuthType::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): SignInResponse.Success {
    reader.beginObject()
    var type: AuthType? = null
    while (reader.hasNext()) {
      // Any key other than type gets index -1, and its name and value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for type fails immediately, and a repeated type key keeps the last value.
        0 -> type = typeAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("type", "type", reader)
      }
    }
    reader.endObject()
    // A reply with no type key throws here, after the whole object has been consumed.
    return SignInResponse.Success(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignInResponse.Success?) {
    // A null Success is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SignInResponse.Success").append(')') }
}
