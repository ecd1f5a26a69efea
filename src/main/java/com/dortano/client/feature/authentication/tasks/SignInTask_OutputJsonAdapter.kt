/*
 * Reads and writes SignInTask.Output, whose only key, authResult, is handed to the SignInResponse
 * adapter obtained from the Moshi instance; any other key is skipped.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.SignInResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class SignInTask_OutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInTask.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authResult")

  private val authResultAdapter: JsonAdapter<SignInResponse> = moshi.adapter(SignInResponse::class.java,
      emptySet(), "authResult")

  override fun fromJson(reader: JsonReader): SignInTask.Output {
    var authResult: SignInResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for authResult fails at once with unexpectedNull, while an absent key
        // is only detected after the object ends.
        0 -> authResult = authResultAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("authResult", "authResult", reader)
      }
    }
    reader.endObject()
    // missingProperty is thrown after endObject when authResult never appeared, so unknown keys
    // are still consumed first.
    return SignInTask.Output(
        authResult = authResult ?: throw MoshiUtil.missingProperty("authResult", "authResult",
            reader)
    )
  }

  /**
   * A null value is rejected with IllegalArgumentException; as the message says, callers that need
   * null support wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SignInTask.Output?): Unit {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("authResult")
    authResultAdapter.toJson(writer, value_.authResult)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("SignInTask.Output").append(')')
  }
}
