/*
 * Maps Patch.Auth to and from an object with one required string, "personaId". Reading keeps the
 * last value under that key, ignores other keys, and throws for a null or missing value. Writing
 * always emits the key through the String adapter.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OvpTokenRequest_Patch_AuthJsonAdapter(moshi: Moshi) :
    JsonAdapter<OvpTokenRequest.Patch.Auth>() {
  private val options: JsonReader.Options = JsonReader.Options.of("personaId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "personaId")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OvpTokenRequest.Patch.Auth {
          var personaId: String? = null
    
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              // Example: {"personaId":null} throws here, while {} gets through the loop and fails
              // at the constructor call below.
              personaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personaId",
                  "personaId", reader)
            }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Example: in {"x":1,"personaId":"a"}, "x" gives -1 and its whole value is skipped,
              // then "a" is taken.
              reader.skipValue()
            }
        }
      }
      reader.endObject()
      return OvpTokenRequest.Patch.Auth(
          personaId = personaId ?: throw Util.missingProperty("personaId", "personaId", reader)
      )
    }

  override fun toJson(writer: JsonWriter, value_: OvpTokenRequest.Patch.Auth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personaId")
    stringAdapter.toJson(writer, value_.personaId)
    writer.endObject()
  }

  /**
   * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "OvpTokenRequest.Patch.Auth" + 1 for ")".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("OvpTokenRequest.Patch.Auth").append(')')
    }
}
