/*
 * Converts Post to and from a JSON object with required "auth" and "device" keys, and passes each
 * to the adapter Moshi returns for the nested class. The read loop fills whichever field a key
 * selects, in any order, and skips unknown keys. It checks that both fields are set only after the
 * object closes. The write path emits auth, then device.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OvpTokenRequest_PostJsonAdapter(moshi: Moshi) : JsonAdapter<OvpTokenRequest.Post>() {
  /**
   * In selectName, "auth" is index 0 and "device" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "device")

  private val authAdapter: JsonAdapter<OvpTokenRequest.Post.Auth> =
      moshi.adapter(OvpTokenRequest.Post.Auth::class.java, emptySet(), "auth")

  private val deviceAdapter: JsonAdapter<OvpTokenRequest.Post.Device> =
      moshi.adapter(OvpTokenRequest.Post.Device::class.java, emptySet(), "device")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OvpTokenRequest.Post {
          var auth: OvpTokenRequest.Post.Auth? = null
      var device: OvpTokenRequest.Post.Device? = null
    
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              auth = authAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth",
                  reader)
            }
          1 -> {
              // A null device fails at once, while a device key that never appears is caught at
              // construction.
              device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
                  reader)
            }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
      }
      reader.endObject()
      // The checks run in argument order, so when both keys are missing the error names auth.
      return OvpTokenRequest.Post(
          auth = auth ?: throw Util.missingProperty("auth", "auth", reader),
          device = device ?: throw Util.missingProperty("device", "device", reader)
      )
    }

  override fun toJson(writer: JsonWriter, value_: OvpTokenRequest.Post?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    authAdapter.toJson(writer, value_.auth)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.endObject()
  }

  /**
   * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "OvpTokenRequest.Post" + 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OvpTokenRequest.Post").append(')')
    }
}
