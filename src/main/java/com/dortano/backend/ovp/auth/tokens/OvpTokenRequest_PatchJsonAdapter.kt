/*
 * Reads and writes Patch as a JSON object with a single "auth" key, passing the nested object to
 * the adapter Moshi supplies for Patch.Auth. Reading fails if auth is null or absent, and writing
 * always emits the one key.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OvpTokenRequest_PatchJsonAdapter(moshi: Moshi) : JsonAdapter<OvpTokenRequest.Patch>() {
  /**
   * The key order here sets the index that selectName returns: "auth" is 0 and any other name is
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth")
  private val authAdapter: JsonAdapter<OvpTokenRequest.Patch.Auth> =
      moshi.adapter(OvpTokenRequest.Patch.Auth::class.java, emptySet(), "auth")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OvpTokenRequest.Patch {
          var auth: OvpTokenRequest.Patch.Auth? = null
    
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              // A literal null fails here, and a repeated "auth" key replaces the earlier value.
              auth = authAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth",
                  reader)
            }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Skipping both the name and its value leaves the reader on the next key.
              reader.skipValue()
            }
        }
      }
      reader.endObject()
      // This runs only after endObject, so a missing key is reported here rather than inside the
      // loop.
      return OvpTokenRequest.Patch(
          auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
      )
    }

  override fun toJson(writer: JsonWriter, value_: OvpTokenRequest.Patch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    authAdapter.toJson(writer, value_.auth)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OvpTokenRequest.Patch").append(')')
    }
}
